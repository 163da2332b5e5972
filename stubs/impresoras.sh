#!/bin/sh
# Sets up the stand-in printers: Debian's CUPS with two raw queues, TICKETERA (the default) and
# EPSON_FX-890, whose device is the backend impresora-stub beside this file. Safe to run again.
set -e
if [ ! -x /usr/sbin/cupsd ] || [ ! -x /usr/bin/lpr ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq cups cups-bsd
fi
install -o root -g root -m 0700 "$(dirname "$0")/impresora-stub" /usr/lib/cups/backend/impresora-stub
pgrep -x cupsd >/dev/null || /usr/sbin/cupsd
i=0
until lpstat -r >/dev/null 2>&1; do
	i=$((i + 1)); [ $i -le 50 ] || { echo "cupsd no arranca" >&2; exit 1; }
	sleep 0.2
done
for cola in TICKETERA EPSON_FX-890; do
	lpadmin -p "$cola" -E -v "impresora-stub:/$cola" -m raw
done
lpadmin -d TICKETERA
