#!/usr/bin/env bash
# Android build step that Maven runs in generate-sources (pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes beside the app's own, and runs Debian's aapt over the
# app's and the AARs' res/: R for com.fenmenia.pm and for every library package, the resources file that
# Robolectric loads in its binary mode, and the test_config.properties that points Robolectric at them.
set -euo pipefail
target=$1
res=()
pkgs=()
# unzip exits 11 when a name asked for is not in the archive (an AAR without res/, a jar without META-INF/)
unzip_some() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 11 ]; }
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    unzip_some "$file" classes.jar 'res/*' AndroidManifest.xml -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip_some "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes"
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r" "$target/assets" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.fenmenia.pm
PROPS
