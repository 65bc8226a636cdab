#!/bin/bash
# Unpacks the AAR dependencies' classes into target/classes, and makes R for the app and for each
# AAR package (plus com.like.view, which the code names) with Debian's aapt, with target/resources.ap_
# for Robolectric.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aar-x $T/test-classes/com/android/tools
res=(); pk=(com.like.view)
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n
  rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f "$j" ]; then unzip -qq -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null || [ $? = 11 ]; fi; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sollatro.hhrj.art
P
