#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the .aar libraries (their classes go to target/classes),
# rewrites their res/ where Debian's aapt 1 rejects it, and makes R.java for every package plus the resource
# package and test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Libraries served as .aar: unpacked once; their classes go to target/classes, so both compilers
# and the tests see them without a system-scoped dependency.
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$T/aar/$name" ] && continue
  python3 -m zipfile -e "$aar" "$T/aar/$name"
  python3 -m zipfile -e "$T/aar/$name/classes.jar" $T/classes
done

# Library resources, rewritten where aapt 1 rejects them.
res_args=(-S src/main/res)
pkgs=()
for lib in $T/aar/*/; do
  name=$(basename "$lib")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  [ -d "$lib/res" ] || continue
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && cp -r "$lib/res/." "$out/"
    find "$out" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"[^/]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
    find "$out" -name '*.xml' -path '*/layout*' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
  fi
  res_args+=(-S "$out")
done
pkgs+=(com.baijiayun.liveuibase com.baijiayun.liveuiee com.baijiayun.videoplayer.ui)

mkdir -p $T/generated-sources/r $T/generated-test-config/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"

cat > $T/generated-test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.baijiayun.liveshow.ui
PROPS
