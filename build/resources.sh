#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (its classes into target/classes), then links
# the app's res/ and every AAR's res/ with Debian's aapt (v1) against
# framework-res.apk: one R class per package, a resource apk, and the file through which
# Robolectric finds the apk, the manifest and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
aars=target/aars
out=target/generated-sources/r
mkdir -p "$out" target/classes/com/android/tools
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "$base/$f" && cd "$base/target/classes" && jar xf "$base/$d/classes.jar")
  fi
done
# aapt v1 takes ids in values only as <item type="id">.
for v in "$aars"/*/res/values/values.xml; do
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$v"
done
args=()
packages=()
for d in "$aars"/*/; do
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/app.ap_
# aapt refuses asset names that are not ASCII (the images' Chinese names), so jar adds the assets.
jar --update --no-manifest --file target/app.ap_ -C src/main assets
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.teldenor.gaokao
PROPS
