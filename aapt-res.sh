#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
# Input : target/aar/main/*.aar  (compile/runtime-scope AARs, copied by maven-dependency-plugin)
#         target/aar/all/*.aar   (the same plus test-scope AARs, e.g. androidx.test:monitor)
# Output: target/classes/...           classes.jar (+ libs/*.jar) of every main AAR
#         target/test-classes/...      classes.jar of test-only AARs
#         target/app.ap_               binary resource apk (resources.arsc + compiled res + manifest + assets)
#         target/generated-sources/aapt  R.java of every AAR package (androidx.appcompat.R, ...);
#                                        the app's own generated R.java is DELETED (hand-written one wins)
#         target/generated-test-resources/com/android/tools/test_config.properties  (Robolectric)
set -euo pipefail
export LC_ALL=C   # sort/comm must agree on collation

BASE=$(cd "$(dirname "$0")" && pwd)
T=$BASE/target
APP_PKG=com.bralerix.callrecording
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APK=$T/app.ap_
GEN=$T/generated-sources/aapt
EXPLODED=$T/aar/exploded
TEST_RES=$T/generated-test-resources

command -v "$AAPT" >/dev/null || { echo "aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "framework-res.apk not found: $FRAMEWORK" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$TEST_RES" "$APK"
mkdir -p "$EXPLODED" "$GEN" "$T/classes" "$T/test-classes" "$TEST_RES/com/android/tools"

# public framework attrs known to aapt's -I framework-res.apk
FW_ATTRS=$T/aar/framework-attrs.txt
"$AAPT" dump resources "$FRAMEWORK" 2>/dev/null | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*attr/##' | sort -u > "$FW_ATTRS"

res_args=()
pkgs=()
shopt -s nullglob
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$EXPLODED/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$main" = 1 ] || continue
  # resources of main AARs go to aapt (as overlays, after the app's res)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    mapfile -t vals < <(find "$dir/res" -path '*/values*' -name '*.xml')
    if [ ${#vals[@]} -gt 0 ]; then
      # aapt1 does not know aapt2's <id name="x"/> shorthand: rewrite to <item type="id" .../>
      sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "${vals[@]}"
      # <declare-styleable> entries naming framework attrs newer than framework-res.apk
      # (androidx.core: <attr name="android:lStar"/>, API 31) -> a local attr "android_lStar".
      # The generated field keeps its name (R.styleable.ColorStateListItem_android_lStar).
      for a in $(cat "${vals[@]}" | grep -oE '<attr name="android:[A-Za-z0-9_]+"' | sed 's/.*android://; s/"//' | sort -u | comm -23 - "$FW_ATTRS"); do
        sed -i -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>#g" "${vals[@]}"
        echo "aapt-res.sh: $name: android:$a is not in $(basename "$FRAMEWORK"), declared locally as android_$a"
      done
    fi
    res_args+=(-S "$dir/res")
  fi
  # an R class is needed for every AAR whose code may reference R (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o '[[:space:]]package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/.*="\(.*\)"/\1/')
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -A "$ASSETS" \
  -F "$APK" \
  -J "$GEN" \
  --extra-packages "$extra"

# The app keeps its hand-written R.java (fixed ids, pinned by res/values/public.xml).
rm -f "$GEN/${APP_PKG//.//}/R.java" "$GEN/${APP_PKG//.//}/Manifest.java"
rmdir -p "$GEN/${APP_PKG//.//}" 2>/dev/null || true

cat > "$TEST_RES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF

echo "aapt-res.sh: $(ls "$EXPLODED" | wc -l) AARs, ${#res_args[@]} -S overlay args, R for: $extra"
