#!/usr/bin/env bash
# Build step that Maven can't do: unpacks the AARs and the apklib, puts their classes on the class
# paths, runs aapt once over the app's and the libraries' res (R for every package, and the binary
# resource apk), and tells Robolectric where that apk and the manifest are.
set -euo pipefail; cd "$(dirname "$0")/.."
T=${1:-target} FW=/usr/share/android-framework-res/framework-res.apk
for f in $T/aar/*.aar $T/aar-test/*.aar $T/apklib/*.apklib; do
  [ -f "$f" ] && [ ! "${f%.*}" -nt "$f" ] && rm -rf "${f%.*}" && unzip -qo "$f" -d "${f%.*}"; done
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/apklib
for d in aar:classes aar-test:test-classes; do [ -d $T/${d%:*} ] || continue
  for j in $T/${d%:*}/*/classes.jar $T/${d%:*}/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/${d#*:}; done; done
# apklib sources; IcsLinearLayout's private hasDividerBeforeChildAt clashes with a hidden method
for m in $T/apklib/*/AndroidManifest.xml; do [ -f "$m" ] && cp -r "$(dirname "$m")/src/." $T/generated-sources/apklib/; done
find $T/generated-sources/apklib -name IcsLinearLayout.java -exec sed -i 's/hasDividerBeforeChildAt/icsHasDividerBeforeChildAt/g' {} +
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
S=(-S src/main/res) PKGS=()
for m in $T/apklib/*/AndroidManifest.xml $T/aar/*/AndroidManifest.xml; do [ -f "$m" ] || continue
  d=$(dirname "$m"); [ -d "$d/res" ] && S+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=$APP_PKG
P
