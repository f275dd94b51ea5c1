#!/bin/bash
# Unpacks every .aar that Maven copied to target/aar (its classes into target/classes, its res/ for aapt),
# makes com.solvito.jiaoshi.R with Debian's aapt and writes Robolectric's test_config.properties.
set -e
t=$1; mkdir -p "$t/classes" "$t/aar"; args=""
# R classes that the code names for libraries with no res of their own (AlarmReceiver): the app's resources.
pk=":com.umeng.umzid:com.gensee.rtlib"
for a in "$t"/aar/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d="$t/aar/$n"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args="$args -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pk="$pk:$p"
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-config/com/android/tools"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $args \
  --auto-add-overlay ${pk:+--extra-packages ${pk#:}} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.solvito.jiaoshi\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-config/com/android/tools/test_config.properties"
