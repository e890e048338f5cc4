#!/bin/bash
# Unpacks the AARs' classes into target/classes, and links the app's and their resources
# with Debian's aapt into R classes and the resource table that Robolectric loads.
set -e
FW=/usr/share/android-framework-res/framework-res.apk
[ -x /usr/bin/aapt ] && [ -f $FW ] || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }
cd target
mkdir -p r classes/com/android/tools
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I $FW \
  -J r -F app.ap_ --custom-package com.JalsaTra.TocaLifetricksandtips --extra-packages ${P#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/app.ap_" \
  > classes/com/android/tools/test_config.properties
javac -d classes $(find r -name R.java)
