-- Stand-in for the hotel server host: the host's tables, plainest columns the code reads.
-- Loaded by stubs/mariadb before src/main/resources/battlepass.sql and stubs/sample.sql.

CREATE TABLE IF NOT EXISTS users (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(50) NOT NULL UNIQUE,
    auth_ticket VARCHAR(128) NOT NULL DEFAULT '',
    `rank` INT NOT NULL DEFAULT 1,
    look VARCHAR(255) NOT NULL DEFAULT 'hr-115-42.hd-195-19.ch-3030-82.lg-275-1408',
    motto VARCHAR(127) NOT NULL DEFAULT '',
    gender CHAR(1) NOT NULL DEFAULT 'M',
    credits INT NOT NULL DEFAULT 0,
    home_room INT NOT NULL DEFAULT 0,
    banner_id INT NOT NULL DEFAULT 0,
    color_id INT NOT NULL DEFAULT 0,
    icon_id INT NOT NULL DEFAULT 0,
    background_id INT NOT NULL DEFAULT 0,
    border_id INT NOT NULL DEFAULT 0,
    KEY auth_ticket (auth_ticket)
);

-- Currencies besides credits: type 0 pixels (duckets), 5 diamonds, others as the code uses them.
CREATE TABLE IF NOT EXISTS users_currency (
    user_id INT NOT NULL,
    type INT NOT NULL,
    amount INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id, type)
);

CREATE TABLE IF NOT EXISTS users_badges (
    user_id INT NOT NULL,
    badge_code VARCHAR(32) NOT NULL,
    slot_id INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id, badge_code)
);

CREATE TABLE IF NOT EXISTS ranks (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(50) NOT NULL
);

CREATE TABLE IF NOT EXISTS permissions (
    rank_id INT NOT NULL,
    permission VARCHAR(64) NOT NULL,
    PRIMARY KEY (rank_id, permission)
);

CREATE TABLE IF NOT EXISTS messenger_friendships (
    user_one_id INT NOT NULL,
    user_two_id INT NOT NULL,
    relation INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_one_id, user_two_id)
);

CREATE TABLE IF NOT EXISTS rooms (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    owner_id INT NOT NULL DEFAULT 0,
    owner_name VARCHAR(50) NOT NULL DEFAULT '',
    name VARCHAR(100) NOT NULL DEFAULT '',
    description VARCHAR(255) NOT NULL DEFAULT '',
    model VARCHAR(100) NOT NULL DEFAULT 'model_a',
    state VARCHAR(20) NOT NULL DEFAULT 'open',
    guild_id INT NOT NULL DEFAULT 0
);

-- Heightmap rows are separated by line breaks; 'x' is no tile, a digit is the tile height.
CREATE TABLE IF NOT EXISTS room_models (
    name VARCHAR(100) NOT NULL PRIMARY KEY,
    door_x INT NOT NULL DEFAULT 0,
    door_y INT NOT NULL DEFAULT 0,
    door_dir INT NOT NULL DEFAULT 2,
    heightmap TEXT NOT NULL
);

-- A room's own layout; id is the room id.
CREATE TABLE IF NOT EXISTS room_models_custom (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100) NOT NULL DEFAULT '',
    door_x INT NOT NULL DEFAULT 0,
    door_y INT NOT NULL DEFAULT 0,
    door_dir INT NOT NULL DEFAULT 2,
    heightmap TEXT NOT NULL
);

CREATE TABLE IF NOT EXISTS room_rights (
    room_id INT NOT NULL,
    user_id INT NOT NULL,
    PRIMARY KEY (room_id, user_id)
);

CREATE TABLE IF NOT EXISTS room_votes (
    user_id INT NOT NULL,
    room_id INT NOT NULL,
    PRIMARY KEY (user_id, room_id)
);

CREATE TABLE IF NOT EXISTS room_wordfilter (
    room_id INT NOT NULL,
    word VARCHAR(100) NOT NULL,
    PRIMARY KEY (room_id, word)
);

-- Furni definitions; interaction_type names the item class (see ItemManager.addInteraction).
CREATE TABLE IF NOT EXISTS items_base (
    id INT NOT NULL PRIMARY KEY,
    item_name VARCHAR(100) NOT NULL,
    type CHAR(1) NOT NULL DEFAULT 's',
    width INT NOT NULL DEFAULT 1,
    length INT NOT NULL DEFAULT 1,
    stack_height DOUBLE NOT NULL DEFAULT 1,
    allow_stack TINYINT NOT NULL DEFAULT 1,
    allow_walk TINYINT NOT NULL DEFAULT 0,
    interaction_type VARCHAR(100) NOT NULL DEFAULT 'default',
    interaction_modes_count INT NOT NULL DEFAULT 1
);

-- Furni; room_id 0 is the owner's inventory. wired_data holds a wired furni's settings.
CREATE TABLE IF NOT EXISTS items (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    room_id INT NOT NULL DEFAULT 0,
    item_id INT NOT NULL,
    x INT NOT NULL DEFAULT 0,
    y INT NOT NULL DEFAULT 0,
    z DOUBLE NOT NULL DEFAULT 0,
    rot INT NOT NULL DEFAULT 0,
    extra_data VARCHAR(1000) NOT NULL DEFAULT '',
    wired_data TEXT,
    KEY room_id (room_id),
    KEY user_id (user_id)
);

-- Exactly two columns: the project inserts positional rows.
CREATE TABLE IF NOT EXISTS items_teleports (
    teleport_one_id INT NOT NULL,
    teleport_two_id INT NOT NULL
);

-- type names the bot class (see BotManager.addBotDefinition); room_id 0 is not placed.
CREATE TABLE IF NOT EXISTS bots (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL DEFAULT 0,
    room_id INT NOT NULL DEFAULT 0,
    name VARCHAR(50) NOT NULL DEFAULT 'Bot',
    motto VARCHAR(100) NOT NULL DEFAULT '',
    look VARCHAR(255) NOT NULL DEFAULT 'hr-3020-34.hd-3091-2.ch-225-92.lg-3058-100',
    type VARCHAR(50) NOT NULL DEFAULT 'generic',
    x INT NOT NULL DEFAULT 0,
    y INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS wordfilter (
    `key` VARCHAR(100) NOT NULL PRIMARY KEY,
    replacement VARCHAR(100) NOT NULL DEFAULT 'bobba',
    hide TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS emulator_settings (
    `key` VARCHAR(100) NOT NULL PRIMARY KEY,
    `value` TEXT NOT NULL
);

CREATE TABLE IF NOT EXISTS emulator_texts (
    `key` VARCHAR(100) NOT NULL PRIMARY KEY,
    `value` TEXT NOT NULL
);
