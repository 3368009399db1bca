#!/usr/bin/env bash
# The start command: starts the back end from stubs/ and the app's launcher screen under Robolectric,
# prints the screen's texts and, on x86_64 (where Robolectric's native graphics run), writes
# target/screenshots/launch.png.
cd "$(dirname "$0")"
native=
[ "$(uname -m)" = x86_64 ] && native=-Drobolectric.graphicsMode=NATIVE
exec mvn -q test -Dtest=LaunchApp $native "$@"
