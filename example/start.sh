#!/usr/bin/env bash
# Builds the library and the test classes (with the stand-in server and the example), then runs
# example/HostExample.kt's main() on the test classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" example.HostExampleKt
