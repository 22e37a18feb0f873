#!/usr/bin/env bash
# Starts eDelivery as its users run it: the server stand-in in the background, then the MIDlet in
# MicroEmulator's window on a 320x240 screen. The server stops when the emulator ends.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="stubs:target/classes:target/test-classes:$(cat target/classpath.txt)"
java -cp "$cp" server.RpcServer stubs/server/data.txt &
server=$!
trap 'kill $server' EXIT
java -Djdk.net.hosts.file=stubs/hosts -cp "$cp" org.microemu.app.Main \
    --appclassloader system --device device/device.xml --quit com.selratec.edelivery.eDelivery
