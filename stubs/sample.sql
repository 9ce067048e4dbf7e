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

-- == issue 6 ==
-- Park users (600-603, 606-608), a seller (604) and a buyer (605); park room 6038 is one of CollectorParkGlobals.rooms.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (600, 'parkfan', 'sso-parkfan', 1, 30000, 1),
    (601, 'parkvip', 'sso-parkvip', 3, 74000, 1),
    (602, 'spinner', 'sso-spinner', 1, 0, 1),
    (603, 'spinvip', 'sso-spinvip', 3, 0, 1),
    (604, 'seller6', 'sso-seller6', 1, 5000, 1),
    (605, 'buyer6', 'sso-buyer6', 1, 500, 1),
    (606, 'dropper', 'sso-dropper', 1, 0, 1),
    (607, 'dropvip', 'sso-dropvip', 3, 0, 1),
    (608, 'nopass6', 'sso-nopass6', 1, 0, 1);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (604, 5, 0), (605, 5, 200);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (6038, 1, 'admin', 'Sammelpark', 'Collector park', 'model_a', 'open'),
    (600, 604, 'seller6', 'Seller Loft', '', 'model_a', 'open'),
    (601, 604, 'seller6', 'Seller Garden', '', 'model_a', 'open');

INSERT IGNORE INTO users_collector_pass (id, player_id, type, date, level, xp) VALUES
    (600, 602, 1, 0, 1, 1),
    (601, 603, 2, 0, 1, 1),
    (602, 606, 1, 0, 1, 11),
    (603, 607, 2, 0, 2, 167);

-- A park buyer (27000) with two sockets.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (27000, 'parktwin', 'sso-parktwin', 1, 30000, 1);

-- The park wheel's furni prizes.
INSERT IGNORE INTO items_base (id, item_name, type, interaction_type) VALUES
    (5967, 'CF_diamond_500', 's', 'default'),
    (5968, 'CF_diamond_250', 's', 'default'),
    (5969, 'CF_diamond_100', 's', 'default'),
    (7334861, 'CF_25000', 's', 'default'),
    (7334862, 'CF_50000', 's', 'default'),
    (7334863, 'CF_100000', 's', 'default'),
    (1810002019, 'tor_dragon', 's', 'default');

-- == issue 10 ==
-- Among Us: players among1-among4, and 1004 owns the game rooms: the lobby GAME_LOBBY (1641531) and the
-- templates the game copies (ids from Maps; the cafeteria has a custom 6x6 layout, door at 0,0).
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (1000, 'among1', 'sso-among1', 1, 100, 1),
    (1001, 'among2', 'sso-among2', 1, 100, 1),
    (1002, 'among3', 'sso-among3', 1, 100, 1),
    (1003, 'among4', 'sso-among4', 1, 100, 1),
    (1004, 'amongus', '', 1, 0, 0);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (1641531, 1004, 'amongus', 'Among Us Lobby', '', 'model_a', 'open'),
    (1648736, 1004, 'amongus', 'Among Us cafeteria', '', 'model_a', 'open'),
    (1648737, 1004, 'amongus', 'Among Us hall_1', '', 'model_a', 'open'),
    (1648740, 1004, 'amongus', 'Among Us hall_2', '', 'model_a', 'open'),
    (1648744, 1004, 'amongus', 'Among Us hall_3', '', 'model_a', 'open'),
    (1648747, 1004, 'amongus', 'Among Us hall_4', '', 'model_a', 'open'),
    (1648749, 1004, 'amongus', 'Among Us hall_5', '', 'model_a', 'open'),
    (1648752, 1004, 'amongus', 'Among Us hall_6', '', 'model_a', 'open'),
    (1648755, 1004, 'amongus', 'Among Us arm', '', 'model_a', 'open'),
    (1648750, 1004, 'amongus', 'Among Us comms', '', 'model_a', 'open'),
    (1648746, 1004, 'amongus', 'Among Us containers', '', 'model_a', 'open'),
    (1648748, 1004, 'amongus', 'Among Us control', '', 'model_a', 'open'),
    (1648742, 1004, 'amongus', 'Among Us control_zone', '', 'model_a', 'open'),
    (1648745, 1004, 'amongus', 'Among Us electricity', '', 'model_a', 'open'),
    (1648738, 1004, 'amongus', 'Among Us engine', '', 'model_a', 'open'),
    (1648739, 1004, 'amongus', 'Among Us hospital', '', 'model_a', 'open'),
    (1648743, 1004, 'amongus', 'Among Us lower_engine', '', 'model_a', 'open'),
    (1648753, 1004, 'amongus', 'Among Us navigation', '', 'model_a', 'open'),
    (1648741, 1004, 'amongus', 'Among Us reactor', '', 'model_a', 'open'),
    (1648754, 1004, 'amongus', 'Among Us so2', '', 'model_a', 'open'),
    (1648751, 1004, 'amongus', 'Among Us shields', '', 'model_a', 'open');

INSERT IGNORE INTO room_models_custom (id, name, door_x, door_y, door_dir, heightmap) VALUES
    (1648736, 'cafeteria', 0, 0, 2, '000000\n000000\n000000\n000000\n000000\n000000');

-- Mission furni (interaction among_mission) and a floor tile; teleport tiles use base item 8, paired by equal extra_data.
INSERT IGNORE INTO items_base (id, item_name, type, stack_height, allow_stack, allow_walk, interaction_type, interaction_modes_count) VALUES
    (1000, 'among_mission', 's', 1, 0, 0, 'among_mission', 2),
    (1001, 'among_floor', 's', 0, 1, 1, 'default', 1);

-- The body furni a kill leaves, one per colour (AmongType's death furni ids).
INSERT IGNORE INTO items_base (id, item_name, type, stack_height, allow_stack, allow_walk, interaction_type, interaction_modes_count) VALUES
    (1810009968, 'among_body_red', 's', 0, 1, 1, 'default', 1),
    (55681, 'among_body_blue', 's', 0, 1, 1, 'default', 1),
    (1810009970, 'among_body_yellow', 's', 0, 1, 1, 'default', 1),
    (1810009964, 'among_body_green', 's', 0, 1, 1, 'default', 1),
    (1810009965, 'among_body_orange', 's', 0, 1, 1, 'default', 1),
    (1810009966, 'among_body_pink', 's', 0, 1, 1, 'default', 1),
    (1810009967, 'among_body_purple', 's', 0, 1, 1, 'default', 1),
    (55687, 'among_body_lime', 's', 0, 1, 1, 'default', 1),
    (1810009962, 'among_body_brown', 's', 0, 1, 1, 'default', 1),
    (1810009963, 'among_body_cyan', 's', 0, 1, 1, 'default', 1),
    (1810009961, 'among_body_black', 's', 0, 1, 1, 'default', 1),
    (1810009969, 'among_body_white', 's', 0, 1, 1, 'default', 1);

-- Cafeteria: a mission next to the door (1,1), one out of reach (5,5), a teleport to hall_1; every template has a floor tile.
INSERT IGNORE INTO items (id, user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES
    (1000, 1004, 1648736, 1000, 1, 1, 0, 0, '0', NULL),
    (1001, 1004, 1648736, 1000, 5, 5, 0, 0, '0', NULL),
    (1002, 1004, 1648736, 8, 4, 0, 0, 0, 'tp_hall_1', NULL),
    (1003, 1004, 1648737, 8, 1, 1, 0, 0, 'tp_hall_1', NULL),
    (1004, 1004, 1648737, 8, 3, 3, 0, 0, 'tp_engine', NULL),
    (1005, 1004, 1648738, 8, 1, 1, 0, 0, 'tp_engine', NULL),
    (1006, 1004, 1648738, 1000, 2, 2, 0, 0, '0', NULL),
    (1007, 1004, 1648738, 8, 3, 3, 0, 0, 'tp_reactor', NULL),
    (1008, 1004, 1648741, 8, 1, 1, 0, 0, 'tp_reactor', NULL),
    (1009, 1004, 1648741, 1000, 2, 2, 0, 0, '0', NULL),
    (1010, 1004, 1648736, 1001, 2, 0, 0, 0, '', NULL),
    (1011, 1004, 1648737, 1001, 2, 0, 0, 0, '', NULL),
    (1012, 1004, 1648740, 1001, 2, 0, 0, 0, '', NULL),
    (1013, 1004, 1648744, 1001, 2, 0, 0, 0, '', NULL),
    (1014, 1004, 1648747, 1001, 2, 0, 0, 0, '', NULL),
    (1015, 1004, 1648749, 1001, 2, 0, 0, 0, '', NULL),
    (1016, 1004, 1648752, 1001, 2, 0, 0, 0, '', NULL),
    (1017, 1004, 1648755, 1001, 2, 0, 0, 0, '', NULL),
    (1018, 1004, 1648750, 1001, 2, 0, 0, 0, '', NULL),
    (1019, 1004, 1648746, 1001, 2, 0, 0, 0, '', NULL),
    (1020, 1004, 1648748, 1001, 2, 0, 0, 0, '', NULL),
    (1021, 1004, 1648742, 1001, 2, 0, 0, 0, '', NULL),
    (1022, 1004, 1648745, 1001, 2, 0, 0, 0, '', NULL),
    (1023, 1004, 1648738, 1001, 2, 0, 0, 0, '', NULL),
    (1024, 1004, 1648739, 1001, 2, 0, 0, 0, '', NULL),
    (1025, 1004, 1648743, 1001, 2, 0, 0, 0, '', NULL),
    (1026, 1004, 1648753, 1001, 2, 0, 0, 0, '', NULL),
    (1027, 1004, 1648741, 1001, 2, 0, 0, 0, '', NULL),
    (1028, 1004, 1648754, 1001, 2, 0, 0, 0, '', NULL),
    (1029, 1004, 1648751, 1001, 2, 0, 0, 0, '', NULL);

-- == issue 4 ==
-- Bank: banker (401) and payee (402) have no account yet. Fishing: angler (400); room 400 has a
-- fisherman and water right ahead of the door (door 0,0 faces east, water at 1,0), room 401 has a
-- fisherman and water beside the door only (0,1), room 402 has water ahead but no fisherman.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, motto, credits, home_room) VALUES
    (400, 'angler', 'sso-angler', 1, '', 5000, 400),
    (401, 'banker', 'sso-banker', 1, '', 5000, 0),
    (402, 'payee', 'sso-payee', 1, '', 5000, 0);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (400, 0, 1000), (400, 5, 200), (400, 104, 100),
    (401, 0, 1000), (401, 5, 200), (401, 104, 100),
    (402, 0, 1000), (402, 5, 200), (402, 104, 100);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (400, 400, 'angler', 'Fishing Pond', 'Water ahead of the door', 'model_a', 'open'),
    (401, 400, 'angler', 'Dry Dock', 'Water beside the door', 'model_a', 'open'),
    (402, 400, 'angler', 'Empty Pier', 'Water but no fisherman', 'model_a', 'open');

INSERT IGNORE INTO items (id, user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES
    (400, 400, 400, 4, 1, 0, 0, 0, '', NULL),
    (401, 400, 401, 4, 0, 1, 0, 0, '', NULL),
    (402, 400, 402, 4, 1, 0, 0, 0, '', NULL);

INSERT IGNORE INTO bots (id, user_id, room_id, name, motto, type, x, y) VALUES
    (400, 400, 400, 'Fisher Fritz', 'Buying fish', 'fisherman', 5, 5),
    (401, 400, 401, 'Fisher Franz', 'Buying fish', 'fisherman', 5, 5);

INSERT IGNORE INTO rp_fishing_items (id, name, price) VALUES
    (400, 'Trout', 10),
    (401, 'Salmon', 25),
    (402, 'Old boot', 1);

-- == issue 8 ==
-- Support/profile/chat/events: nora8 (user, banner 2, friends stan8 and finn8, two posts, a photo),
-- stan8 (staff, rank 3), ella8 (rank 7: events, :clearglobalchat, :gamealert), finn8 (user, owns
-- ticket 800; comment 800 is on his profile). Room 800 (locked) is for events, room 801 to sit in;
-- 'badword8' is hidden.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, motto, credits, home_room, banner_id) VALUES
    (800, 'nora8', 'sso-nora8', 1, 'Hi', 1000, 0, 2),
    (801, 'stan8', 'sso-stan8', 3, 'Staff', 1000, 0, 0),
    (802, 'ella8', 'sso-ella8', 7, 'Events', 1000, 0, 0),
    (803, 'finn8', 'sso-finn8', 1, '', 1000, 0, 0);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (800, 0, 300), (800, 5, 20), (800, 104, 10);

INSERT IGNORE INTO messenger_friendships (user_one_id, user_two_id, relation) VALUES
    (800, 801, 0), (801, 800, 0), (800, 803, 0), (803, 800, 0);

INSERT IGNORE INTO profile_tweets (id, user_id, tweet_text, date) VALUES
    (800, 800, 'First post!', 1700000000),
    (801, 800, 'Second post.', 1700000100);

INSERT IGNORE INTO profile_photos (id, user_id, url, timestamp) VALUES
    (800, 800, 'https://photos.example/800.png', 1700000000);

INSERT IGNORE INTO profile_comments (id, user_id, user_by, comment, date) VALUES
    (800, 803, 801, 'Nice profile, finn8.', 1700000000);

INSERT IGNORE INTO tickets (id, user_id, category, title, user_to_report, content, date, channel_id, status) VALUES
    (800, 803, 3, 'Lamp flickers', '', 'The lamp in my room flickers.', 1700000000, NULL, 0);

INSERT IGNORE INTO ticket_messages (id, ticket_id, username, message, date) VALUES
    (800, 800, 'finn8', 'It still flickers.', 1700000100);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (800, 802, 'ella8', 'Event Hall', 'Opens when its event starts', 'model_a', 'locked'),
    (801, 800, 'nora8', 'Nora Lounge', '', 'model_a', 'open');

INSERT IGNORE INTO wordfilter (`key`, replacement, hide) VALUES
    ('badword8', 'bobba', 1);

-- == issue 5 ==
-- Casino: players gambler1-gambler3 (500-502) and slotfan (503); room 500 holds a roulette table in credits (500),
-- one in diamonds (501; the item's data is the currency) and two blackjack tables (502, 25000).
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (500, 'gambler1', 'sso-gambler1', 1, 100000, 500),
    (501, 'gambler2', 'sso-gambler2', 1, 100000, 500),
    (502, 'gambler3', 'sso-gambler3', 1, 100000, 500),
    (503, 'slotfan', 'sso-slotfan', 1, 100000, 500);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (500, 0, 10000), (500, 5, 10000), (501, 0, 10000), (501, 5, 10000),
    (502, 0, 10000), (502, 5, 10000), (503, 0, 10000), (503, 5, 10000);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (500, 500, 'gambler1', 'Casino', 'Roulette and blackjack', 'model_a', 'open');

INSERT IGNORE INTO items_base (id, item_name, type, stack_height, allow_stack, allow_walk, interaction_type, interaction_modes_count) VALUES
    (500, 'casino_roulette_table', 's', 1, 0, 0, 'casino_roulette', 1),
    (501, 'casino_blackjack_table', 's', 1, 0, 0, 'casino_blackjack', 1);

INSERT IGNORE INTO items (id, user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES
    (500, 500, 500, 500, 2, 2, 0, 0, '-1', NULL),
    (501, 500, 500, 500, 2, 5, 0, 0, '5', NULL),
    (502, 500, 500, 501, 6, 2, 0, 0, '', NULL),
    (25000, 500, 500, 501, 6, 5, 0, 0, '', NULL);

-- == issue 7 ==
-- Customize: buyer uma (700) in her room 700, vic (701) who owns banner 701 and colour 700, staff giver gus (702, rank 7).
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (700, 'uma', 'sso-uma', 1, 200, 700),
    (701, 'vic', 'sso-vic', 1, 0, 700),
    (702, 'gus', 'sso-gus', 7, 0, 700);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES
    (700, 0, 20), (700, 5, 100), (700, 104, 10);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (700, 700, 'uma', 'Uma Room', '', 'model_a', 'open');

INSERT IGNORE INTO banners (id, banner_code) VALUES
    (700, 'banner_fire'), (701, 'banner_ice'), (702, 'banner_gold');

-- Page 700: Fire for 100 credits, Ice for 50 diamonds, Gold for 1000 points (too dear), one offer of an unknown banner (not loaded).
INSERT IGNORE INTO catalog_banners (id, page_id, banner_id, banner_name, currency, amount) VALUES
    (700, 700, 700, 'Fire', -1, 100),
    (701, 700, 701, 'Ice', 5, 50),
    (702, 700, 702, 'Gold', 104, 1000),
    (703, 700, 799, 'Lost', -1, 1);

INSERT IGNORE INTO customize_colors (id, name, data) VALUES
    (700, 'Red', '#ff0000'), (701, 'Rainbow', '#ff0000;#00ff00;#0000ff');
INSERT IGNORE INTO customize_icons (id, name, data) VALUES (700, 'Star', 'icon_star');
INSERT IGNORE INTO customize_background (id, name, data) VALUES (700, 'Sky', 'bg_sky');
INSERT IGNORE INTO customize_borders (id, name, data) VALUES (700, 'Black', '#000000');

-- Page 700: one offer per type in each currency; an unknown colour id and an unknown type are not loaded.
INSERT IGNORE INTO catalog_customize (id, page_id, customize_name, customize_id, currency, amount, type) VALUES
    (700, 700, 'Red', 700, -1, 50, 'COLOR'),
    (701, 700, 'Rainbow', 701, 5, 20, 'color'),
    (702, 700, 'Star', 700, 0, 10, 'ICON'),
    (703, 700, 'Sky', 700, 104, 5, 'BACKGROUND'),
    (704, 700, 'Black', 700, -1, 30, 'BORDER'),
    (705, 700, 'Ghost', 799, -1, 1, 'COLOR'),
    (706, 700, 'Hat', 700, -1, 1, 'HAT');

INSERT IGNORE INTO users_banners (user_id, banner_id) VALUES (701, 701);
INSERT IGNORE INTO users_customize (user_id, type, customize_id) VALUES (701, 'COLOR', 700), (701, 'COLOR', 799);

INSERT IGNORE INTO emojis (id, `key`) VALUES (700, ':)'), (701, ':('), (702, ':D');

-- == issue 9 ==
-- Builder tool and wired: room 900 owned by wes (900), rita (901) has rights there, nate (902) has neither,
-- ola (903) sits in her own room 901. Room 900 holds sound, YouTube, dance (0-4 and "abc") and fix-room wired.
-- wes's inventory: CF_50, CF_diamond_25, CF_gold (bad name); one more CF_50 is placed in room 900.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, credits, home_room) VALUES
    (900, 'wes', 'sso-wes', 1, 100, 900),
    (901, 'rita', 'sso-rita', 1, 0, 900),
    (902, 'nate', 'sso-nate', 1, 0, 900),
    (903, 'ola', 'sso-ola', 1, 0, 901);

INSERT IGNORE INTO users_currency (user_id, type, amount) VALUES (900, 5, 10);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (900, 900, 'wes', 'Wes Workshop', '', 'model_a', 'open'),
    (901, 903, 'ola', 'Ola Room', '', 'model_a', 'open');

INSERT IGNORE INTO room_rights (room_id, user_id) VALUES (900, 901);

INSERT IGNORE INTO items_base (id, item_name, type, stack_height, allow_stack, allow_walk, interaction_type, interaction_modes_count) VALUES
    (900, 'wf_act_sound', 's', 0.5, 1, 0, 'wf_act_sound', 1),
    (901, 'wf_act_youtube_sound', 's', 0.5, 1, 0, 'wf_act_youtube_sound', 1),
    (902, 'CF_gold', 's', 0.5, 1, 0, 'default', 1);

INSERT IGNORE INTO items (id, user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES
    (900, 900, 900, 900, 1, 1, 0, 0, '', 'https://example.com/bell.mp3'),
    (901, 900, 900, 900, 1, 2, 0, 0, '', 'http://example.com/bell.wav'),
    (902, 900, 900, 901, 1, 3, 0, 0, '', 'https://youtube.com/watch?v=abc'),
    (903, 900, 900, 5, 2, 1, 0, 0, '', '0'),
    (904, 900, 900, 5, 2, 2, 0, 0, '', '1'),
    (905, 900, 900, 5, 2, 3, 0, 0, '', '2'),
    (906, 900, 900, 5, 2, 4, 0, 0, '', '3'),
    (907, 900, 900, 5, 2, 5, 0, 0, '', '4'),
    (908, 900, 900, 5, 2, 6, 0, 0, '', 'abc'),
    (909, 900, 900, 6, 3, 1, 0, 0, '', NULL),
    (910, 900, 0, 2, 0, 0, 0, 0, '', NULL),
    (911, 900, 0, 3, 0, 0, 0, 0, '', NULL),
    (912, 900, 0, 902, 0, 0, 0, 0, '', NULL),
    (913, 900, 900, 2, 4, 4, 0, 0, '', NULL);

-- == issue 3 ==
-- Battle pass users: bp_ann (300) and her friend bp_ben (301), staff bp_staff (302, rank 7); ann's room 300 and bot 300.
INSERT IGNORE INTO users (id, username, auth_ticket, `rank`, motto, credits, home_room) VALUES
    (300, 'bp_ann', 'sso-bp300', 1, 'Battle pass', 1000, 300),
    (301, 'bp_ben', 'sso-bp301', 1, '', 1000, 0),
    (302, 'bp_staff', 'sso-bp302', 7, 'Staff', 1000, 0);

INSERT IGNORE INTO messenger_friendships (user_one_id, user_two_id, relation) VALUES
    (300, 301, 0), (301, 300, 0);

INSERT IGNORE INTO users_badges (user_id, badge_code, slot_id) VALUES
    (300, 'BP_WORN1', 1), (300, 'BP_WORN2', 2), (300, 'BP_KEPT', 0);

INSERT IGNORE INTO rooms (id, owner_id, owner_name, name, description, model, state) VALUES
    (300, 300, 'bp_ann', 'Ann Room', '', 'model_a', 'open');

INSERT IGNORE INTO bots (id, user_id, room_id, name, motto, type) VALUES
    (300, 300, 0, 'Passbot', '', 'generic');

-- Missions: daily (3) except the Among Us win (weekly, 5). XP 150 is one level (battle_pass_settings).
INSERT IGNORE INTO battle_pass_missions (id, category_id, type, title, description, amount, xp) VALUES
    (300, 3, 'habbo_login', 'Log in', 'Log in to the hotel', 1, 10),
    (301, 3, 'habbo_talk', 'Talk', 'Say 3 things', 3, 20),
    (302, 3, 'habbo_shout', 'Shout', 'Shout once', 1, 10),
    (303, 3, 'habbo_whisper', 'Whisper', 'Whisper once', 1, 10),
    (304, 3, 'room_visit', 'Visit rooms', 'Enter 2 rooms', 2, 20),
    (305, 3, 'bot_place', 'Place a bot', 'Place a bot in a room', 1, 20),
    (306, 3, 'bot_chat_settings', 'Bot chat', 'Save a bot''s chat', 1, 10),
    (307, 3, 'bot_look_settings', 'Bot look', 'Save a bot''s look', 1, 10),
    (308, 3, 'bot_name_settings', 'Bot name', 'Rename a bot', 1, 10),
    (309, 3, 'habbo_change_relation', 'Relations', 'Change a friend''s relation', 1, 20),
    (310, 3, 'habbo_request_profile', 'Profiles', 'Look at a profile', 1, 20),
    (311, 5, 'amongus_win', 'Among Us', 'Win an Among Us game', 1, 30);

INSERT IGNORE INTO battle_pass_rewards (id, level, type, data, amount) VALUES
    (300, 2, 'points', '5', 25),
    (301, 2, 'badge', 'BP_LVL2', 1),
    (302, 2, 'item', '1', 1),
    (303, 3, 'points', '5', 50);

INSERT IGNORE INTO rewards (id, `key`, credits, duckets, diamonds, points, point_type, items, badges) VALUES
    (300, 'bp_pack', 100, 10, 5, 0, 0, '1', 'BP_WIN');
