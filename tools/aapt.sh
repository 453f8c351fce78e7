#!/usr/bin/env bash
# Run by exec-maven-plugin in the generate-sources phase (see pom.xml).
#
# 1. unzips every AAR that maven-dependency-plugin copied to $AAR_DIR/{main,test}/...,
# 2. puts each AAR's classes.jar (and libs/*.jar) into the class output directory
#    (main AARs -> target/classes, test-scope AARs -> target/test-classes),
# 3. runs Debian's aapt once over src/main/res + every main AAR's res/ to make
#      - R.java for the app package and, with --extra-packages, for every AAR's
#        manifest package (same ids everywhere: AAR classes read their own R),
#      - the resources apk ($APK_OUT) that Robolectric loads (test_config.properties).
#
# Needs: bash, aapt (Debian package aapt), framework-res.apk (package
# android-framework-res), unzip (or the JDK's jar).
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${AAR_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${GEN_DIR:?}" "${APK_OUT:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${ASSETS_DIR:=}"

command -v "$AAPT" >/dev/null || { echo "aapt.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# unzip ZIP into DIR (falls back to the JDK's jar tool when unzip is absent)
extract() {
  local zip=$1 dir=$2
  mkdir -p "$dir"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" -d "$dir"
  else
    (cd "$dir" && jar xf "$zip")
  fi
}

# the package="..." attribute of an AAR's (plain-text) AndroidManifest.xml
manifest_package() {
  tr '\n' ' ' < "$1" | grep -o 'package="[^"]*"' | head -n 1 | cut -d'"' -f2
}

app_pkg=$(manifest_package "$MANIFEST")
res_args=(-S "$RES_DIR")         # first -S wins over later ones: app before libraries
# resources of the replacements in stubs/, after the app's
[ -n "${STUB_RES_DIR:-}" ] && [ -d "$STUB_RES_DIR" ] && [ -n "$(find "$STUB_RES_DIR" -type f -print -quit)" ] && res_args+=(-S "$STUB_RES_DIR")
asset_args=()
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
pkgs=()
# packages of the stand-ins whose R the app's code reads (e.g. com.hyphenate.easeui)
[ -n "${EXTRA_PACKAGES:-}" ] && IFS=: read -r -a pkgs <<< "$EXTRA_PACKAGES"

process() {   # process SCOPE_DIR CLASS_OUT FEED_AAPT
  local scope_dir=$1 class_out=$2 feed=$3 aar dir pkg j
  [ -d "$scope_dir" ] || return 0
  while IFS= read -r aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    extract "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$class_out"
    done
    [ "$feed" = yes ] || continue
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ] && [ -n "$(find "$dir/assets" -type f -print -quit)" ]; then
      asset_args+=(-A "$dir/assets")
    fi
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
  done < <(find "$scope_dir" -name '*.aar' | LC_ALL=C sort)
}

mkdir -p "$CLASSES_DIR" "$TEST_CLASSES_DIR"
process "$AAR_DIR/main" "$CLASSES_DIR" yes
process "$AAR_DIR/test" "$TEST_CLASSES_DIR" no
rm -f "$CLASSES_DIR/META-INF/MANIFEST.MF" "$TEST_CLASSES_DIR/META-INF/MANIFEST.MF"

extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR" "$(dirname "$APK_OUT")"
aapt_cmd=("$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" \
  -F "$APK_OUT" \
  --extra-packages "$extra")
"${aapt_cmd[@]}" || { echo "aapt.sh: failed: ${aapt_cmd[*]}" >&2; exit 1; }
[ -n "${AAPT_VERBOSE:-}" ] && echo "aapt.sh: ${aapt_cmd[*]}"
exit 0
