-- Stand-in for the hotel server host: sample rows so a start can be tried (INSERT IGNORE: safe to reload).
-- Ids below 1000 are the base; an issue's own rows use ids from 100*N upward, in its own section.

-- == base: ranks and permissions ==
INSERT IGNORE INTO ranks (id, name) VALUES (1, 'User'), (3, 'Moderator'), (7, 'Admin');

INSERT IGNORE INTO permissions (rank_id, permission) VALUES
    (7, 'cmd_about'), (7, 'cmd_claim'), (7, 'cmd_clearglobalchat'), (7, 'cmd_convert'), (7, 'cmd_duty'),
    (7, 'cmd_emojis'), (7, 'cmd_game_mode'), (7, 'cmd_gamealert'), (7, 'cmd_givebanner'),
    (7, 'cmd_removebanner'), (7, 'cmd_reward'), (7, 'cmd_sellroom'), (7, 'cmd_whisper_group'),
    (7, 'acc_anyroomowner'), (7, 'acc_events_tools'),
    (3, 'cmd_about'), (3, 'cmd_claim'), (3, 'cmd_convert'), (3, 'cmd_duty'), (3, 'cmd_emojis'),
    (3, 'cmd_game_mode'), (3, 'cmd_sellroom'), (3, 'cmd_whisper_group'),
    (1, 'cmd_about'), (1, 'cmd_claim'), (1, 'cmd_convert'), (1, 'cmd_emojis'), (1, 'cmd_game_mode'),
    (1, 'cmd_sellroom'), (1, 'cmd_whisper_group');

-- == base: users (SSO ticket sso-<name>) and their currencies (0 duckets, 5 diamonds, 104 points) ==
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, motto, credits, home_room) VALUES
    (1, 'admin', 'sso-admin', 7, 'Staff', 10000, 1),
    (2, 'alice', 'sso-alice', 1, 'Hi, I am Alice', 5000, 1),
    (3, 'bob', 'sso-bob', 1, 'Bob here', 5000, 2),
    (4, 'carol', 'sso-carol', 1, '', 5000, 1);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (1, 0, 5000), (1, 5, 1000), (1, 104, 500),
    (2, 0, 1000), (2, 5, 200), (2, 104, 100),
    (3, 0, 1000), (3, 5, 200), (3, 104, 100),
    (4, 0, 1000), (4, 5, 200), (4, 104, 100);

INSERT IGNORE INTO messenger_friendships (user_one_id, user_two_id, relation) VALUES
    (2, 3, 0), (3, 2, 0), (2, 4, 0), (4, 2, 0);

-- == base: rooms (1 owned by alice, 2 owned by bob) on a 10x10 floor, door at 0,0 ==
INSERT IGNORE INTO room_models (name, door_x, door_y, door_dir, heightmap) VALUES
    ('model_a', 0, 0, 2, '0000000000\n0000000000\n0000000000\n0000000000\n0000000000\n0000000000\n0000000000\n0000000000\n0000000000\n0000000000');

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (1, 2, 'alice', 'Alice Room', 'A room to try things', 'model_a', 'open'),
    (2, 3, 'bob', 'Bob Room', '', 'model_a', 'open');

-- == base: furni definitions ==
INSERT IGNORE INTO items_base (id, item_name, type, stack_height, allow_stack, allow_walk, interaction_type, interaction_modes_count) VALUES
    (1, 'plain_lamp', 's', 1, 1, 0, 'default', 2),
    (2, 'CF_50', 's', 0.5, 1, 0, 'default', 1),
    (3, 'CF_diamond_25', 's', 0.5, 1, 0, 'default', 1),
    (4, 'water_tile', 's', 0, 0, 1, 'water', 1),
    (5, 'wf_act_dance', 's', 0.5, 1, 0, 'wf_act_dance', 1),
    (6, 'wf_act_fixroom', 's', 0.5, 1, 0, 'wf_act_fixroom', 1),
    (7, 'wf_act_show_message', 's', 0.5, 1, 0, 'wf_act_show_message', 1),
    (8, 'teleport_tile', 's', 0, 0, 1, 'teleporttile', 1);

-- == base: items (room 1: a plain lamp, water, two wired effects; alice's inventory: exchange furni) ==
INSERT IGNORE INTO items (id, user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES
    (1, 2, 1, 1, 2, 2, 0, 0, '0', NULL),
    (2, 2, 1, 4, 5, 5, 0, 0, '', NULL),
    (3, 2, 1, 5, 1, 1, 0, 0, '', '1'),
    (4, 2, 1, 6, 1, 2, 0, 0, '', NULL),
    (5, 2, 1, 7, 1, 3, 0, 0, '', 'Welcome to Alice Room!'),
    (6, 3, 2, 1, 3, 3, 0, 0, '0', NULL),
    (10, 2, 0, 2, 0, 0, 0, 0, '', NULL),
    (11, 2, 0, 3, 0, 0, 0, 0, '', NULL);

-- == base: a plain bot owned by alice, not placed ==
INSERT IGNORE INTO bots (id, user_id, room_id, name, motto, type) VALUES
    (1, 2, 0, 'Robo', 'Beep', 'generic');

-- == base: settings and texts the stand-in's furni use ==
INSERT IGNORE INTO emulator_settings (`key`, `value`) VALUES
    ('habbo.cmd_fixroom.time', '60');
