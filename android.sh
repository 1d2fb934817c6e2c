#!/usr/bin/env bash
# Fetches androidx with coursier ($1: its classpath) into target/classes, makes R classes and
# resources.ap_ with aapt, and writes Robolectric's test config.
set -e
mkdir -p target/classes/com/android/tools && cd target
rm -rf aar gen && mkdir aar gen
java -cp "$1" coursier.cli.Coursier fetch -q --reconciliation '*:*:relaxed' --bom androidx.compose:compose-bom:2024.12.01 \
  --force-version androidx.collection:collection:1.4.4 --force-version androidx.collection:collection-ktx:1.4.4 -A aar,jar,bundle \
  androidx.activity:activity-compose:1.9.3 androidx.compose.material3:material3-android:1.3.1 \
  androidx.compose.material:material-icons-extended-android:1.7.6 androidx.compose.ui:ui-test-junit4-android:1.7.6 \
  org.robolectric:robolectric:4.18.1 > deps.txt
for aar in $(grep '/androidx/.*\.aar$' deps.txt); do unzip -qo "$aar" -d "aar/$(basename "$aar" .aar)"; done
for jar in aar/*/classes.jar $(grep -E '/(androidx|hamcrest)/.*\.jar$' deps.txt); do unzip -qo "$jar" -d classes; done
sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' aar/*/res/values/values.xml
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aar/*/res) --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J gen \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:)"
rm gen/com/dordevex/badlock/R.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dordevex.badlock\n' \
  "$PWD/resources.ap_" "$(dirname "$PWD")/src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
