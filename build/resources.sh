#!/bin/bash
# Resource step of the Maven build (called from pom.xml, phase generate-sources).
# Unpacks each AAR (classes into target/classes for kotlinc, javac and surefire), compiles every
# AAR's res/ and src/main/res with Debian's aapt2, links them against framework-res.apk and a tiny
# framework apk holding android:attr/lStar, and writes R.java for the app package and the packages
# the code imports R from, the resource apk, and Robolectric's test_config.properties.
set -euo pipefail
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.milavia.yuanjie
mkdir -p "$T/classes" "$T/aar-x" "$T/res-flat" "$T/generated-sources/r" "$T/lstar/res/values"

# 1. AARs
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    # META-INF stays: kotlinc finds top-level functions through its *.kotlin_module files.
    for j in "$x/classes.jar" "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      aapt2 compile --dir "$x/res" -o "$T/res-flat/$name.zip"
    fi
  fi
  if [ -f "$T/res-flat/$name.zip" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# 2. android:attr/lStar (API 31) for androidx core, which framework-res 29 lacks.
L="$T/lstar"
if [ ! -f "$L/lstar.apk" ]; then
  cat > "$L/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > "$L/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -x -f -M "$L/AndroidManifest.xml" -S "$L/res" -F "$L/lstar.apk"
fi

# 3. The app's own resources, linked over the libraries'.
rm -f "$T/res-flat/app.zip"
if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res-flat/app.zip"
fi
extra=$(printf '%s\n' io.rong.callkit io.rong.imkit org.litepal "${pkgs[@]}" | sort -u | grep -vx "$APP" | paste -sd: -)
overlays=()
for f in "$T"/res-flat/*.zip; do [ "$(basename "$f")" = app.zip ] || overlays+=(-R "$f"); done
[ -f "$T/res-flat/app.zip" ] && overlays+=(-R "$T/res-flat/app.zip")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$L/lstar.apk" --manifest "$ROOT/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors --java "$T/generated-sources/r" --extra-packages "$extra" "${overlays[@]}"

# 4. Robolectric's view of the build.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
PROPS
