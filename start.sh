#!/bin/bash
# The app's start: builds it, starts the stand-in servers (prosody and the API stand-in), then launches
# activity/LoadingActivity under Robolectric as Android would (TApplication first) and writes screenshots
# of the loading screen and of the screen it routes to into target/screenshots/.
set -e
cd "$(dirname "$0")"
mvn -B -q compile
export DIVER_PROSODY_DATA=$(mktemp -d /tmp/diver-start.XXXXXX)
trap 'kill $(cat "$DIVER_PROSODY_DATA"/api.pid "$DIVER_PROSODY_DATA"/prosody.run.pid 2>/dev/null) 2>/dev/null || true' EXIT
settings=$(bash stubs/server/start-servers.sh | tee /dev/stderr | sed -n 's/^app settings: //p')
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Ddiver.settings=$settings"
ls -1 "$PWD"/target/screenshots/*.png
