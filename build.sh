set -e
mkdir -p target/aar target/r
cd target
for a; do
  d=aar/${a##*/}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml)
done
aapt package -fm -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets $S --auto-add-overlay \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F app.apk
echo "127.0.0.1 api.example apps-catalog.example" > hosts
[ -f stub.p12 ] || keytool -genkeypair -keystore stub.p12 -storetype PKCS12 -storepass changeit -alias stub -keyalg RSA \
  -dname CN=stub -ext SAN=dns:api.example,dns:apps-catalog.example -validity 3650
