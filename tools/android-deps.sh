#!/bin/bash
# android-deps module, phase generate-sources (exec-maven-plugin):
#   android-deps.sh SRC_MAIN_DIR TARGETDIR FRAMEWORK_RES_APK [OWN_R_PACKAGES a:b]
# 1. unzip TARGETDIR/aar-files/G-A.aar (copied there by dependency:copy) to TARGETDIR/aar/G-A/
# 2. aapt package: SRC_MAIN_DIR/{AndroidManifest.xml,res} + every AAR's res/
# Outputs: TARGETDIR/generated-sources/r/**/R.java (app package + every AAR package, same ids)
#          TARGETDIR/aapt/resources.ap_ and TARGETDIR/aapt/AndroidManifest.xml (for Robolectric)
set -euo pipefail
MAIN=$1; TARGET=$2; FW=$3; OWN=${4:-}; TOOLS=$(cd "$(dirname "$0")" && pwd)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
OUT=$TARGET/aapt; GEN=$TARGET/generated-sources/r
for f in "$TARGET"/aar-files/*.aar; do
  d="$TARGET/aar/$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f" && touch .done)   # jar (JDK) instead of unzip: nothing extra to install
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar .done)   # AAR without classes
  fi
done
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/libres" "$GEN"
S_ARGS=(); PKGS=()
for d in "$TARGET"/aar/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$OUT/libres/$name"
    S_ARGS+=(-S "$OUT/libres/$name")
  fi
done
# --- aapt v1 (Android 10) vs. newer AAR resources: patches -------------------------------
bash "$TOOLS/aapt-compat.sh" "$OUT/libres"
[ -d "$OUT/libres/_compat" ] && S_ARGS+=(-S "$OUT/libres/_compat")
# -----------------------------------------------------------------------------------------
cp "$MAIN/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
[ -n "$OWN" ] && PKGS+=(${OWN//:/ })
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M "$OUT/AndroidManifest.xml" -S "$MAIN/res" "${S_ARGS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" -F "$OUT/resources.ap_"
