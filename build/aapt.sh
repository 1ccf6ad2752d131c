#!/usr/bin/env bash
# Unpacks the AARs, links the resources with aapt, compiles the generated R classes and
# points Robolectric at the resource table. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
RES_ARGS=()
PKGS=com.pelnevel.android.report.mobile_campus
for p in $(find src/main/java -name 'R$*.java' -o -name R.java | xargs -n1 dirname | sort -u); do
  PKGS="$PKGS:$(echo "${p#src/main/java/}" | tr / .)"
done
for p in $(grep -rhoE '^import [a-z][a-zA-Z0-9_.]*\.R;' stubs | sed 's/import //; s/\.R;//' | sort -u); do PKGS="$PKGS:$p"; done
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
    # aapt does not resolve forward references to ids that a layout declares further down
    [ -d "$d/res/layout" ] && sed -i 's#"@id/#"@+id/#g' "$d"/res/layout*/*.xml
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
for aar in $T/support-aars/*.aar; do
  unzip -qo -p "$aar" classes.jar > $T/support.jar && unzip -qo $T/support.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages "$PKGS"
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning\|^Note\|^1 warning' || true
echo "android_resource_apk=$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
# and the manifest: without it Robolectric overrides the targetSdkVersion read from the APK with its default (24)
echo "android_merged_manifest=$(realpath src/main/AndroidManifest.xml)" >> $T/test-classes/com/android/tools/test_config.properties
