#!/bin/sh
# Stand-in mail server for grabMotion, not part of the program: starts GreenMail
# standalone (com.icegreen:greenmail-standalone, served by Maven) on loopback,
# SMTP at 127.0.0.1:3025 and POP3 at 127.0.0.1:3110, with the user
# grabmotion / grabmotion (address grabmotion@localhost). Other addresses are
# made as mail arrives for them, with their address as login and password.
cd "$(dirname "$0")/.." || exit 1
mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target || exit 1
exec java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.hostname=127.0.0.1 \
    -Dgreenmail.users=grabmotion:grabmotion@localhost -jar target/greenmail-standalone-1.6.15.jar
