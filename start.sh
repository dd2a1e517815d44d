#!/usr/bin/env bash
# Starts the shop server replacement, then the app under Robolectric (its host) as a device would.
# Usage: ./start.sh [mobile password]   (a mobile and password saved on the device by an earlier log-in)
set -euo pipefail
cd "$(dirname "$0")"
port=${MALL_PORT:-18765}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmall.port="$port"
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" -Dmall.port="$port" mallserver.MallServer &
server=$!
trap 'kill $server' EXIT
mvn -q -B surefire:test -Dtest=StartApp -Dmall.port="$port" -Dmall.mobile="${1:-}" -Dmall.password="${2:-}"
