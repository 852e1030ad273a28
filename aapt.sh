#!/bin/bash
# Unpacks target/aar/*.aar and puts their classes in target/classes (target/aar-test/*.aar's in
# target/test-classes); links src/main/res + every AAR's res/ with Debian's aapt (v1) into R.java
# (app + library packages) and target/resources.ap_; writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools
# "merged" manifest: ${applicationId} substituted and, if missing, <uses-sdk> added (as Gradle would)
sed "s/\${applicationId}/$PKG/g" src/main/AndroidManifest.xml > $T/AndroidManifest.xml
grep -q '<uses-sdk' $T/AndroidManifest.xml ||
  sed -i "0,/<application/s##<uses-sdk android:minSdkVersion=\"${MIN_SDK:-21}\" android:targetSdkVersion=\"${TARGET_SDK:-29}\"/>\n    <application#" $T/AndroidManifest.xml
RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    # aapt v1 does not know the <id name=".."/> shorthand
    sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "$j")
    done
  fi
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $T/aar-test/*.aar; do   # test-only AARs (androidx.test:monitor): classes only
  (cd $T/test-classes && jar xf "$aar" classes.jar && jar xf classes.jar && rm classes.jar)
done
ASSETS=src/main/assets; [ -d $ASSETS ] || ASSETS=$T/assets
aapt package -f -m --auto-add-overlay \
  -M $T/AndroidManifest.xml "${RES[@]}" -A $ASSETS -I $FW \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$T/AndroidManifest.xml
android_merged_assets=$(cd $ASSETS && pwd)
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
