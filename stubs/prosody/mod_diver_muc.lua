-- Lets the app's group chat code (Smack 3.2.1, written for another XMPP server) use prosody's rooms.
-- On the MUC component: the room form also carries the four fields that chat/XmppHelper answers
-- (allowinvites, enablelogging, reservednick, registration, maxusers); Smack refuses to answer a field
-- the form lacks. allowinvites is prosody's "members may invite"; the others are only kept with the room.
-- On the user host: in the presence that confirms a new room, status 201 goes last, because Smack 3.2.1
-- keeps only the last status of a presence and looks for 201 there.
local extra = {
	{ name = "muc#roomconfig_enablelogging", type = "boolean", label = "Log room conversations" },
	{ name = "x-muc#roomconfig_reservednick", type = "boolean", label = "Only login with registered nickname" },
	{ name = "x-muc#roomconfig_registration", type = "boolean", label = "Allow users to register with the room" },
	{ name = "muc#roomconfig_maxusers", type = "list-single", label = "Maximum occupants",
		options = { "10", "20", "30", "40", "50", "100" } },
}

if module:get_host_type() == "component" then
	module:hook("muc-config-form", function(event)
		table.insert(event.form, { name = "muc#roomconfig_allowinvites", type = "boolean",
			label = "Allow users to invite other users", value = event.room:get_allow_member_invites() })
		for _, field in ipairs(extra) do
			local f = {}
			for k, v in pairs(field) do f[k] = v end
			f.value = event.room._data[field.name]
			if f.value == nil and field.type == "list-single" then f.value = "40" end
			table.insert(event.form, f)
		end
	end, 90)
	module:hook("muc-config-submitted/muc#roomconfig_allowinvites", function(event)
		event.room:set_allow_member_invites(event.value)
	end)
	for _, field in ipairs(extra) do
		module:hook("muc-config-submitted/" .. field.name, function(event)
			event.room._data[field.name] = event.value
		end)
	end
else
	module:hook("presence/full", function(event)
		local x = event.stanza:get_child("x", "http://jabber.org/protocol/muc#user")
		if not x then return end
		local created
		x:maptags(function(tag)
			if tag.name == "status" and tag.attr.code == "201" then created = tag; return nil end
			return tag
		end)
		if created then x:add_direct_child(created) end
	end, 10)
end
