-- The plug-in's own tables, settings and texts. Loaded idempotently (stubs/mariadb does it here).

-- == command keys and texts ==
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

-- == collector park and room sales ==
-- Passes (type 1 normal, 2 VIP); a new pass stores only player, type and date, so level and xp start here at 1 as in memory.
CREATE TABLE IF NOT EXISTS users_collector_pass (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    player_id INT NOT NULL,
    type INT NOT NULL DEFAULT 1,
    date INT NOT NULL DEFAULT 0,
    level INT NOT NULL DEFAULT 1,
    xp INT NOT NULL DEFAULT 1
);

-- Rooms listed for sale; currency -1 is credits, any other value a points type.
CREATE TABLE IF NOT EXISTS room_sales (
    room_id INT NOT NULL PRIMARY KEY,
    currency INT NOT NULL DEFAULT -1,
    price INT NOT NULL DEFAULT 0,
    room_name VARCHAR(100) NOT NULL DEFAULT '',
    sale_description VARCHAR(255) NOT NULL DEFAULT ''
);

-- Currency names a seller may give (credits -1, diamonds 5, NeonBits 0).
INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('roomSale.currency.credits', '-1'),
    ('roomSale.currency.diamanten', '5'),
    ('roomSale.currency.neonbits', '0');

-- == Among Us ==
INSERT IGNORE INTO emulator_settings (`key`, `value`) VALUES
    ('gamecenter.amongus.enable', '1');

-- == bank (ATM) and fishing ==
CREATE TABLE IF NOT EXISTS users_bank (
    user_id INT NOT NULL PRIMARY KEY,
    pin INT NOT NULL,
    iban VARCHAR(16) NOT NULL,
    credits INT NOT NULL DEFAULT 0,
    duckets INT NOT NULL DEFAULT 0,
    diamonds INT NOT NULL DEFAULT 0,
    herzen INT NOT NULL DEFAULT 0
);

-- Items a player can catch while fishing; price is what the fisherman pays in credits for one.
CREATE TABLE IF NOT EXISTS rp_fishing_items (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    price INT NOT NULL DEFAULT 0
);

INSERT IGNORE INTO emulator_settings (`key`, `value`) VALUES
    ('rp.fishing.catch.interval', '30');

INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('rp.fishing.alerts.nobot', 'There is no fisherman in this room.'),
    ('rp.fishing.alerts.nowater', 'You have to face the water to fish.'),
    ('rp.fishing.alerts.caught', 'You caught: %item%'),
    ('rp.fishing.bot.keyword.getoffer', 'What do you offer for my catch?'),
    ('rp.fishing.bot.nofish', 'You have nothing to sell, %username%.'),
    ('rp.fishing.bot.bought', 'Deal, %username%! Here are %credits% credits for your catch.');

-- == support tickets, profile, events tool ==
-- category 1 question, 2 report, 3 bug; channel_id is the Discord channel (NULL until created).
CREATE TABLE IF NOT EXISTS tickets (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    category INT NOT NULL DEFAULT 1,
    title VARCHAR(255) NOT NULL DEFAULT '',
    user_to_report VARCHAR(50) NOT NULL DEFAULT '',
    content TEXT NOT NULL,
    date INT NOT NULL DEFAULT 0,
    channel_id VARCHAR(32) NULL,
    status INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ticket_messages (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ticket_id INT NOT NULL,
    username VARCHAR(50) NOT NULL DEFAULT '',
    message TEXT NOT NULL,
    date INT NOT NULL DEFAULT 0,
    KEY ticket_id (ticket_id)
);

-- user_id is the profile the comment is on, user_by its author.
CREATE TABLE IF NOT EXISTS profile_comments (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    user_by INT NOT NULL,
    comment TEXT NOT NULL,
    date INT NOT NULL DEFAULT 0,
    KEY user_id (user_id)
);

-- A user's posts shown on the profile.
CREATE TABLE IF NOT EXISTS profile_tweets (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    tweet_text TEXT NOT NULL,
    date INT NOT NULL DEFAULT 0,
    KEY user_id (user_id)
);

CREATE TABLE IF NOT EXISTS profile_photos (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    url VARCHAR(255) NOT NULL,
    timestamp INT NOT NULL DEFAULT 0,
    KEY user_id (user_id)
);

-- date is the start time in unix seconds; start and end are '1' once started / ended.
CREATE TABLE IF NOT EXISTS events (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    room_id INT NOT NULL,
    title VARCHAR(100) NOT NULL DEFAULT '',
    short_title VARCHAR(100) NOT NULL DEFAULT '',
    image VARCHAR(255) NOT NULL DEFAULT '',
    date INT NOT NULL DEFAULT 0,
    start ENUM('0', '1') NOT NULL DEFAULT '0',
    `end` ENUM('0', '1') NOT NULL DEFAULT '0'
);

-- avatar_path must end with a slash; an empty discord.bot.token leaves the Discord mirror off.
INSERT IGNORE INTO emulator_settings (`key`, `value`) VALUES
    ('avatar_path', '/var/www/avatars/'),
    ('discord.bot.token', ''),
    ('discord.guild.id', '0'),
    ('discord.category.support.id', '0');

-- == banners, username customizing, emojis ==
CREATE TABLE IF NOT EXISTS banners (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    banner_code VARCHAR(100) NOT NULL DEFAULT ''
);

-- Username styles: data is a CSS colour (colours: one or a ";" list), an icon or a background.
CREATE TABLE IF NOT EXISTS customize_colors (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL DEFAULT '',
    data VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS customize_icons (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL DEFAULT '',
    data VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS customize_background (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL DEFAULT '',
    data VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS customize_borders (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL DEFAULT '',
    data VARCHAR(255) NOT NULL DEFAULT ''
);

-- Catalog offers; currency -1 credits, 0 pixels, 5 and 104 points. type: COLOR, ICON, BACKGROUND, BORDER.
CREATE TABLE IF NOT EXISTS catalog_customize (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    page_id INT NOT NULL DEFAULT 0,
    customize_name VARCHAR(100) NOT NULL DEFAULT '',
    customize_id INT NOT NULL,
    currency INT NOT NULL DEFAULT -1,
    amount INT NOT NULL DEFAULT 0,
    type VARCHAR(20) NOT NULL
);

CREATE TABLE IF NOT EXISTS catalog_banners (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    page_id INT NOT NULL DEFAULT 0,
    banner_id INT NOT NULL,
    banner_name VARCHAR(100) NOT NULL DEFAULT '',
    currency INT NOT NULL DEFAULT -1,
    amount INT NOT NULL DEFAULT 0
);

-- What each user owns (the chosen ids are in the host's users row).
CREATE TABLE IF NOT EXISTS users_banners (
    user_id INT NOT NULL,
    banner_id INT NOT NULL,
    PRIMARY KEY (user_id, banner_id)
);

CREATE TABLE IF NOT EXISTS users_customize (
    user_id INT NOT NULL,
    type VARCHAR(20) NOT NULL,
    customize_id INT NOT NULL,
    PRIMARY KEY (user_id, type, customize_id)
);

CREATE TABLE IF NOT EXISTS emojis (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `key` VARCHAR(100) NOT NULL
);

INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('customize.banner_have.error', 'You don''t own this banner.'),
    ('customize.banner_buy.success', 'Banner purchased and added to your banner inventory.'),
    ('customize.banner_buy.error', 'You don''t have enough coins to buy this banner!'),
    ('customize.banner_id.invalid', 'Banner ID invalid!'),
    ('customize.banner_found.error', 'Banner not found!'),
    ('customize.banner_have.yes', 'The user already has this banner'),
    ('customize.banner_have.no', 'The user does not have this banner!'),
    ('customize.banner_give.success', 'Banner given successfully!'),
    ('customize.banner_remove.success', 'Banner successfully removed!');

-- == builder tool, wired effects, chat commands ==
INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('commands.error.cmd_ch_command.time', 'Please wait before using this again.'),
    ('commands.cmd_habbo_fixroom.0', 'Room fixed: %fix-count% tiles opened again.'),
    ('commands.error.habbo.generic', 'You can''t do that here.');

-- == casino ==
-- Currency names the slot machine shows (credits -1, duckets 0, diamonds 5).
INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('seasonal.name.-1', 'Taler'),
    ('seasonal.name.0', 'Duckets'),
    ('seasonal.name.5', 'Diamanten');

-- == battle pass, rewards and claim ==
-- Battle pass settings (BattlePassConfig): season end (unix seconds) and the XP one level takes.
CREATE TABLE IF NOT EXISTS battle_pass_settings (
    `key` VARCHAR(100) NOT NULL PRIMARY KEY,
    `value` VARCHAR(255) NOT NULL DEFAULT ''
);

-- category_id 3 is daily, 5 weekly; type is a MissionType key such as 'habbo_talk'; amount is how
-- many actions finish the mission, xp what finishing gives.
CREATE TABLE IF NOT EXISTS battle_pass_missions (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    category_id INT NOT NULL DEFAULT 3,
    type VARCHAR(50) NOT NULL,
    title VARCHAR(100) NOT NULL DEFAULT '',
    description VARCHAR(255) NOT NULL DEFAULT '',
    amount INT NOT NULL DEFAULT 1,
    xp INT NOT NULL DEFAULT 0
);

-- Given on reaching level: type 'points' (data = points type), 'badge' (data = badge code) or
-- 'item' (data = items_base id, amount copies).
CREATE TABLE IF NOT EXISTS battle_pass_rewards (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    level INT NOT NULL,
    type VARCHAR(20) NOT NULL,
    data VARCHAR(100) NOT NULL DEFAULT '',
    amount INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS battle_pass_users (
    user_id INT NOT NULL PRIMARY KEY,
    level INT NOT NULL DEFAULT 1,
    xp INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS battle_pass_users_missions (
    user_id INT NOT NULL,
    mission_id INT NOT NULL,
    progress INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id, mission_id),
    KEY mission_id (mission_id)
);

-- Rewards given by key with :reward (items and badges are ';' lists, '' for none).
CREATE TABLE IF NOT EXISTS rewards (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `key` VARCHAR(50) NOT NULL,
    credits INT NOT NULL DEFAULT 0,
    duckets INT NOT NULL DEFAULT 0,
    diamonds INT NOT NULL DEFAULT 0,
    points INT NOT NULL DEFAULT 0,
    point_type INT NOT NULL DEFAULT 0,
    items VARCHAR(255) NOT NULL DEFAULT '',
    badges VARCHAR(255) NOT NULL DEFAULT ''
);

-- Last :claim per user (unix seconds).
CREATE TABLE IF NOT EXISTS users_claims (
    user_id INT NOT NULL PRIMARY KEY,
    last_claim INT NOT NULL DEFAULT 0
);

INSERT IGNORE INTO battle_pass_settings (`key`, `value`) VALUES
    ('battle.pass.end', '1798761600'),
    ('battle.pass.level.xp', '150');

INSERT IGNORE INTO emulator_settings (`key`, `value`) VALUES
    ('claim_credits', '500'),
    ('claim_bits', '5'),
    ('hotel.name', 'Hotel'),
    ('rewards.logging_discord', '0'),
    ('rewards.discord-webhook.url', ''),
    ('rewards.webhook.hotel-url', 'http://127.0.0.1/'),
    ('rewards.webhook-thumbnail', 'http://127.0.0.1/imaging/avatarimage?figure=%LOOK%');

INSERT IGNORE INTO emulator_texts (`key`, `value`) VALUES
    ('rewards.webhook.title', 'Reward given'),
    ('rewards.webhook-message', '%WINNER% received the reward %REWARD%'),
    ('rewards.winner.message', '%WINNER% won a reward!');
