-- Chat server for the start and the tests: Debian's prosody on 127.0.0.1, plain sign-in without TLS,
-- accounts in plain files under $DIVER_PROSODY_DATA (the API stand-in makes one for each user it registers).
-- The domain is the one chat/XmppConnectionManager names; group rooms live on groupservice.<domain>.
run_as_root = true
local data = ENV_DIVER_PROSODY_DATA or "/tmp/diver-prosody"
data_path = data
pidfile = data .. "/prosody.pid"
certificates = data
log = { info = data .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_DIVER_XMPP_PORT or "5222") }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
plugin_paths = { prosody.paths.config }
modules_enabled = { "roster", "saslauth", "disco", "private", "vcard", "ping", "register", "diver_muc" }
modules_disabled = { "s2s" }
allow_registration = false

VirtualHost "im.chatserver.example"

Component "groupservice.im.chatserver.example" "muc"
    restrict_room_creation = false
    -- a room made by joining is open at once, so members of a group made over /mucRoom can join it
    muc_room_locking = false
    -- and it stays with its texts when its last member leaves, as a group made over /mucRoom does, for members signed in later
    muc_room_default_persistent = true
    modules_enabled = { "diver_muc" }
