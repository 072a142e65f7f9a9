#!/usr/bin/env bash
# Runs a command (the tests or the start) with the back-end stand-in up: installs what the build
# needs, points the app's host names at this machine with a certificate made here for them, starts
# stubs/backend.py on 127.0.0.1:443 and stops it after. Usage: bash stubs/with-backend.sh CMD...
set -u
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip || exit 1
fi
run=stubs/run
mkdir -p "$run"
hosts=$(grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java | sed 's|https://||' | sort -u)
echo "127.0.0.1 localhost $(echo $hosts)" > "$run/hosts"
san=$(printf 'DNS:%s,' $hosts)
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=backend" -addext "subjectAltName=${san%,}" \
  -keyout "$run/key.pem" -out "$run/cert.pem" 2>/dev/null || exit 1
rm -f "$run/truststore.p12"
keytool -importcert -noprompt -alias backend -file "$run/cert.pem" -keystore "$run/truststore.p12" \
  -storetype PKCS12 -storepass backend >/dev/null 2>&1 || exit 1
python3 stubs/backend.py "$run/cert.pem" "$run/key.pem" > "$run/backend.log" 2>&1 &
pid=$!
for _ in $(seq 50); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  sleep 0.2
done
"$@"
rc=$?
kill "$pid"
exit $rc
