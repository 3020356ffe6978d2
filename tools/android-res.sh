#!/usr/bin/env bash
# Run by Maven (generate-sources) with the target folder: unpacks each AAR listed in aars.properties,
# puts its classes into target/classes, and makes R and resources.ap_ with Debian's aapt from the app's
# res and the libraries' res. Then writes the test config that Robolectric reads.
set -e
T=$1
mkdir -p "$T/classes" "$T/aars" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() packages=()
for aar in $(sed -n 's/^[^#].*=//p' "$T/aars.properties"); do
    dir=$T/aars/$(basename "$aar" .aar)
    unzip -oq "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -oq "$jar" -x 'META-INF/*' -d "$T/classes"
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # aapt (v1) reads neither aapt2's <id name=".."/> nor android:lStar, which its framework lacks.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
            -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fenviza.inrestoc
END
