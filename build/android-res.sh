#!/bin/bash
# Build step run by the pom: puts each AAR's classes on the class path and links the app's
# resources with the AARs' through Debian's aapt, which writes R and the resource APK that
# Robolectric reads.
# Usage: android-res.sh <target dir> <project dir> <framework-res.apk> <extra R packages>
set -euo pipefail
target=$1; project=$2; framework=$3; packages=$4

unpack() { # <aar folder> <class folder>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        work="$target/aar-unpacked/$name"
        rm -rf "$work"; mkdir -p "$work"
        unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' -d "$work" 2>/dev/null || true
        for jar in "$work"/classes.jar "$work"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d "$2" > /dev/null || true; fi
        done
    done
}
mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# aapt 1 reads neither android:lStar (API 31) nor the short <id name=""/> form.
res_args=()
for res in "$target"/aar-unpacked/*/res; do
    case "$res" in *support-compat*|*monitor*|*espresso*) continue;; esac
    find "$res" -name '*.xml' -exec sed -i \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
        -e 's# android:lStar="[^"]*"##' \
        -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$res")
done

mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
aapt package -f --auto-add-overlay -m \
    -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$project/src/main/res" "${res_args[@]}" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.doctorclient
PROPS
