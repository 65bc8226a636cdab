-- Chat server for runs and tests: Debian's prosody on this machine (prosody --config this -F),
-- one host (localhost), plain connections without TLS. The backend stand-in makes each user's
-- account (user<uid>) with prosodyctl; the tests and the start command start it.
run_as_root = true
pidfile = "/tmp/art-prosody/prosody.pid"
data_path = "/tmp/art-prosody"
log = { info = "/tmp/art-prosody/prosody.log" }
admins = { }
modules_enabled = { "roster", "saslauth", "disco", "ping", "presence" }
modules_disabled = { "s2s", "tls" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
certificates = "/tmp/art-prosody"
VirtualHost "localhost"
