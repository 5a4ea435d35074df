#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and runs aapt over the app's and the AARs'
# resources: it writes the R classes to target/generated-sources/r and the resource table to target/resources.apk.
# usage: aar.sh TARGET_DIR R_PACKAGES(colon-separated)
set -euo pipefail
target=$1
rpackages=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar/unpacked
classes=$target/classes
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$classes" "$target/generated-sources/r"
resdirs=()
packages=()
for aar in "$target"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$work/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
  done
  # the old support library declares the same attributes as AndroidX in other formats, which aapt refuses: its
  # classes come in, and its R takes the same names from the AndroidX resources
  case "$name" in com.android.support.*) rm -rf "$dir/res";; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2 writes ids as <id name="x"/>, which the old aapt reads as a value-less id only in values/ids.xml
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs that only the tests use: their classes go to target/test-classes
mkdir -p "$target/test-classes"
for aar in "$target"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$target/aar/main/$(basename "$aar")" ] && continue
  dir=$work/test-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/test-classes" -x 'META-INF/MANIFEST.MF'
  done
done
extra=$(IFS=:; echo "${packages[*]}"):$rpackages
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"
