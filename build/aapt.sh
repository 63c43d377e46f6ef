#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AARs that Maven copied to target/aars (their classes onto
# the class paths, their resources for aapt), makes R.java and the resource apk from src/main/res with Debian's
# aapt, and tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
target=$1
cd "$target/.."
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/tmp"
res=(-S src/main/res)
pkgs=()
unpack() { # aar, folder its classes go to
    local dir="$target/aars/unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$2" = "$target/classes" ]; then
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ElteTra.tsvfileviewer
PROPS
