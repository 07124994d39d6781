#!/bin/bash
# Starts the stand-in servers for the app's start and for CI: Debian's prosody (chat, stubs/prosody/prosody.cfg.lua)
# and the API stand-in (server.ApiServer, from the built classes), waits until both listen and prints their addresses
# and the settings that point the app at them. Both run in the background; their pids and logs are in $DIVER_PROSODY_DATA.
# Usage: stubs/server/start-servers.sh [classpath]   (default: target/classes)
# Environment: DIVER_API_PORT (18080), DIVER_XMPP_PORT (5222), DIVER_PROSODY_DATA (default: a new temp dir).
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
cp=${1:-$root/target/classes:$root/target/aar/sqlite-jdbc.jar}
api_port=${DIVER_API_PORT:-18080}
export DIVER_XMPP_PORT=${DIVER_XMPP_PORT:-5222}
export DIVER_PROSODY_DATA=${DIVER_PROSODY_DATA:-$(mktemp -d /tmp/diver-prosody.XXXXXX)}
mkdir -p "$DIVER_PROSODY_DATA"
cfg=$root/stubs/prosody/prosody.cfg.lua
command -v prosody >/dev/null || { echo "prosody is missing: apt-get install -y prosody" >&2; exit 1; }

prosody --config "$cfg" -F > "$DIVER_PROSODY_DATA/prosody.out" 2>&1 &
echo $! > "$DIVER_PROSODY_DATA/prosody.run.pid"
java -cp "$cp" -Ddiver.prosody.config="$cfg" -Ddiver.prosody.data="$DIVER_PROSODY_DATA" -Ddiver.manifest="$root/src/main/AndroidManifest.xml" \
    server.ApiServer "$api_port" > "$DIVER_PROSODY_DATA/api.out" 2>&1 &
echo $! > "$DIVER_PROSODY_DATA/api.pid"

for port in "$api_port" "$DIVER_XMPP_PORT"; do
    for i in $(seq 100); do
        (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
        [ "$i" = 100 ] && { echo "nothing listens on 127.0.0.1:$port; see $DIVER_PROSODY_DATA" >&2; exit 1; }
        sleep 0.2
    done
done

echo "API stand-in:  http://127.0.0.1:$api_port/router/rest (files under /upload/, group rooms at /mucRoom), pid $(cat "$DIVER_PROSODY_DATA/api.pid")"
echo "prosody (XMPP): 127.0.0.1:$DIVER_XMPP_PORT, domain im.chatserver.example, rooms on groupservice.im.chatserver.example, pid $(cat "$DIVER_PROSODY_DATA/prosody.run.pid")"
echo "logs and data: $DIVER_PROSODY_DATA"
echo "app settings: -Ddiver.api.url=http://127.0.0.1:$api_port/router/rest -Ddiver.muc.url=http://127.0.0.1:$api_port/mucRoom -Ddiver.file.url=http://127.0.0.1:$api_port -Ddiver.xmpp.host=127.0.0.1 -Ddiver.xmpp.port=$DIVER_XMPP_PORT -Ddiver.ip.url=http://127.0.0.1:$api_port/service/getIpInfo2.php"
