-- The plug-in's own tables, settings and texts. Loaded idempotently (stubs/mariadb does it here).

-- == issue 2: command keys and texts ==
INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('commands.keys.cmd_convert', 'convert'),
    ('commands.keys.cmd_clearglobalchat', 'clearglobalchat'),
    ('commands.keys.cmd_givebanner', 'givebanner'),
    ('commands.keys.cmd_removebanner', 'removebanner'),
    ('commands.keys.cmd_reward', 'reward'),
    ('commands.keys.cmd_sellroom', 'sellroom'),
    ('commands.keys.cmd_duty', 'duty'),
    ('commands.keys.cmd_gamealert', 'gamealert'),
    ('commands.keys.cmd_claim', 'claim'),
    ('commands.keys.cmd_emojis', 'emojis'),
    ('commands.keys.cmd_game_mode', 'gamemode'),
    ('commands.keys.cmd_whisper_group', 'whispergroup'),
    ('commands.message.cmd_emojis.enable', 'Emojis enabled.'),
    ('commands.message.cmd_emojis.disabled', 'Emojis disabled.'),
    ('commands.succes.cmd_game_mode.enable', 'Game mode enabled.'),
    ('commands.succes.cmd_game_mode.disable', 'Game mode disabled.');
