#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars, puts their classes on the compile (main) or
# test classpath, makes R and the resources apk with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p $out/aar $out/classes $out/test-classes/com/android/tools $out/generated-sources/r
res=()
packages=()
for aar in $out/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    unzip -qo "$aar" -d "$dir"
    if [ -e "$out/aars/main/$name.aar" ]; then
        unzip -qo "$dir/classes.jar" -d $out/classes
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    else
        unzip -qo "$dir/classes.jar" -d $out/test-classes
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $out/generated-sources/r -F $out/app-resources.apk
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app-resources.apk
android_custom_package=com.dravera.square.insta.photo
PROPERTIES
