#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts none on a class path) and makes R and the resource APK with aapt.
set -e
cd target
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../$aar")
    classes=classes
    case "$dir" in aar/androidx.test*) classes=test-classes;; esac
    mkdir -p $classes && (cd $classes && jar xf "../$dir/classes.jar")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -m -f --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res -S aar/com.android.support.appcompat-v7/res \
    -S aar/com.android.support.support-compat/res -S aar/com.android.support.coordinatorlayout/res \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J generated-sources/r -F resources.ap_
# Robolectric finds the app's resources and manifest through this file on the test class path.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" \
    "$(cd .. && pwd)/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
