#!/bin/bash
# Unpacks the AARs into target/classes; aapt makes the R classes and the resource apk.
set -e
mkdir -p target/classes target/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p $dir && (cd $dir && jar xf ../${aar##*/})
    [ ! -f $dir/classes.jar ] || (cd target/classes && jar xf ../../$dir/classes.jar)
done
# aapt v1 takes no <id> tag in values.
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values/values.xml
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res \
    $(printf -- '-S %s ' target/aar/*/res) -I /usr/share/android-framework-res/framework-res.apk -J target/r \
    -F target/resources.apk --extra-packages $packages
javac -d target/classes $(find target/r -name R.java)
