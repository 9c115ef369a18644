#!/usr/bin/env bash
# Unpacks the aar libraries that maven-dependency-plugin copied to target/aars, puts their classes
# where javac and the tests see them, and makes R for the app and the libraries with Debian's aapt.
# Also makes the shop API stand-in's certificate and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=(-S src/main/res)
pkgs=()
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for a in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
    [ -d "$d/res" ] || continue
    # aapt2's <id name=.../> is written the aapt1 way
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # the first commit holds these two R classes
    case $pkg in
        androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) ;;
        *) pkgs+=("$pkg") ;;
    esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
    --custom-package com.idlefish.base --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${res[@]}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.idlefish.base
PROPS
[ -f "$t/shop-api.p12" ] || keytool -genkeypair -keystore "$t/shop-api.p12" -storetype PKCS12 \
    -storepass shop-api -alias shop-api -keyalg RSA -validity 3650 -dname CN=api.splash.example \
    -ext SAN=dns:api.splash.example
