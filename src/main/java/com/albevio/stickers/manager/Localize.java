/*
 * Maps English UI strings to the text for the chosen language through one shared instance. The
 * constructor fills a HashMap once, via initRu, before any caller can reach the instance. After
 * that, setLanguage switches a single field that every later localized call reads, so a change
 * takes effect on the next lookup with nothing rebuilt. Callers pass the exact English text they
 * would show and get back either that text or its Russian entry.
 */
package com.albevio.stickers.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Eager singleton holding the current language and the Russian text of every string the code
 * shows. The keys are the English texts themselves, so English needs no table.
 * The language is kept in memory only; LangScreen sets it on every start.
 */
public class Localize {

    /**
     * The constant names are used as they are in asset names ("game-ru", "lang/en"), so they stay
     * lowercase.
     */
    public enum Language {
        /**
         * Only ru has a table; with en, or any other value, localized returns its argument.
         */
        en, ru
    }

    /**
     * Created during class initialisation, so the table exists before getInstance can first
     * return, and the JVM runs that step once even with several threads.
     */
    private static Localize instance = new Localize();
    /**
     * One shared field: a setLanguage call is seen by every later localized call on the instance.
     */
    private Language currentLanguage = Language.en;
    /**
     * English key to Russian text. Filled once, when the class is initialised, and never changed
     * afterwards.
     */
    private Map<String, String> russian;

    private Localize() {
        russian = new HashMap<>();
        // initRu must run here, before the instance is published through the static field; an
        // empty map would make every Russian lookup fall back to English.
        initRu();
    }

    /**
     * Each put uses a distinct key; a repeated key would quietly replace the earlier Russian text,
     * since HashMap keeps only the last value for a key.
     */
    private void initRu() {
        // Keys must match the callers' strings exactly, including trailing spaces and spelling.
        // Texts use only characters FontManager.CHARS has glyphs for: plain quotes and hyphens.

        // Loading.
        russian.put("loading ... ", "загрузка ... ");
        // The space before the dots and the space after them are part of both keys, so "loading
        // ..." without the trailing space finds no entry.
        russian.put("resuming ... ", "возобновление ... ");

        // Name screen and profile.
        russian.put("Hello, my friend! You are in famous stickers game now. First of all, I want to know what's your name. " +
                "If you want know more you always can press \"FAQ\" button. Good luck!",
                "Здравствуйте, друг мой! Вы попали в знаменитую игру в наклейки. Для начала скажите, как вас зовут. " +
                "Чтобы узнать больше, вы всегда можете нажать кнопку \"FAQ\". Удачи!");
        // The two input prompts end in a colon but "Input your password" does not; each key is
        // looked up as written, so a caller that adds a colon gets the English text back.
        russian.put("Input your name:", "Введите ваше имя:");
        russian.put("Input your email:", "Введите эл. почту:");
        russian.put("Input your password", "Введите пароль");
        russian.put("Name", "Имя");
        russian.put("Email", "Эл. почта");
        russian.put("Password", "Пароль");
        russian.put("Data shouldn't be empty!", "Заполните все поля!");
        russian.put("Incorrect email!", "Неверный адрес эл. почты!");
        russian.put("Your name", "Ваше имя");
        russian.put("Your password", "Ваш пароль");
        russian.put("Name shouldn't be empty!", "Имя не должно быть пустым!");
        russian.put("Succesfully saved!", "Успешно сохранено!");
        russian.put("Save", "Сохранить");
        russian.put("Cancel", "Отмена");

        // Menu, FAQ and settings.
        russian.put("You have no money and no sticker! It is loose! But we give you one more chance!",
                "У вас нет ни денег, ни наклеек! Вы проиграли! Но мы даем вам еще один шанс!");
        // The escaped quotes are part of the key, so the caller's string must contain the same
        // quote characters around Album.
        russian.put("You do not have any stickers now! Click the \"Album\" to buy some more!",
                "У вас сейчас нет наклеек! Нажмите \"Альбом\", чтобы купить еще!");
        russian.put("FAQ", "Вопросы и ответы");
        russian.put("Settings", "Настройки");
        russian.put("Smash sounds", "Звуки ударов");
        russian.put("Music", "Музыка");
        russian.put("Animated hand", "Анимированная рука");
        russian.put("Auto change background", "Автосмена фона");
        russian.put("Change background every", "Менять фон каждые");
        russian.put("games", "игр");
        russian.put("Choose background", "Выберите фон");
        russian.put("Are you sure? All your progress will be lost!", "Вы уверены? Весь ваш прогресс будет потерян!");
        russian.put("Progress was cleared!", "Прогресс сброшен!");

        // Album, boxes and sticker view.
        russian.put("Sell:", "Продать:");
        // The key "Buy :" keeps a space before the colon while its Russian text has none; the
        // caller must still send it with that space, unlike "Sell:" above.
        russian.put("Buy :", "Купить:");
        russian.put("Your money:", "Ваши деньги:");
        russian.put("View stickers", "Просмотр наклеек");
        russian.put("Active Internet connection needs for view stickers!",
                "Для просмотра наклеек необходимо активное подключение к Интернету!");
        russian.put("Boxes", "Ящики");
        // Ends in a space in both languages, so a value appended after it stays separated.
        russian.put("fill rate: ", "заполненность: ");
        // The \n breaks are part of both key and text, so only the whole multi-line string
        // matches, and the Russian keeps the same five lines.
        russian.put("Bonus box.\nYou can get:\n1) 1000, 3000, 5000 coins;\n2) kinder toy;\n3) 20 random stickers.",
                "Бонусный ящик.\nВы можете получить:\n1) 1000, 3000, 5000 монеток;\n2) фигурку kinder surprise;\n3) 20 случайных наклеек.");
        russian.put("It costs 3000 coins. Do you want to open?", "Это стоит 3000 монеток. Хотите открыть?");
        russian.put("You haven't enough money!", "У вас недостаточно денег!");

        // Bids and the game.
        russian.put("Your stickers:", "Ваши наклейки:");
        russian.put("Make your stake:", "Сделайте ставку:");
        russian.put("Choose at least one sticker!", "Выберите хотя бы одну наклейку!");
        russian.put("You should bid more stickers!", "Нужно поставить больше наклеек!");
        russian.put("Order of move:", "Очередность хода:");
        russian.put("Flap as hard as possible!", "Бейте как можно сильнее!");
        russian.put("Are you sure? Current stickers will be lost!", "Вы уверены? Текущие наклейки будут потеряны!");
        russian.put("Are you sure? Current game will be lost!", "Вы уверены? Текущая игра будет потеряна!");

        // Playing with friends.
        russian.put("Choose the number of friends:", "Выберите количество друзей:");
        russian.put("How many stickers should be given to each player?", "Сколько наклеек выдать каждому игроку?");
        russian.put("Enter the names of all friends!", "Введите имена всех друзей!");
        russian.put("Choose the number of stickers for the round", "Выберите количество наклеек на раунд");
        russian.put("No all players have enough stickers!", "Не у всех игроков достаточно наклеек!");
        russian.put("Round stats", "Итоги раунда");
        russian.put("Won player", "Победил игрок");
        russian.put("Total number:", "Всего наклеек:");
        russian.put("Won by round:", "Выиграно за раунд:");
        russian.put("Lost by round:", "Проиграно за раунд:");

        // Network game.
        russian.put("Network game", "Игра по сети");
        russian.put("Network error!", "Ошибка сети!");
        russian.put("Select player count", "Выберите число игроков");
        russian.put("Select sticker count", "Выберите число наклеек");
        // Bare words with no number in them; any count shown with them is not part of the key.
        russian.put("players", "игроков");
        russian.put("sticks.", "накл.");

        // Statistics.
        russian.put("Statistics", "Статистика");
        russian.put("The max. flapped stickers in one move:", "Макс. выбито наклеек за ход:");
        russian.put("The total number of won stickers:", "Всего выиграно наклеек:");
        russian.put("The total number of lost stickers:", "Всего проиграно наклеек:");
        russian.put("The total number of played games:", "Всего сыграно игр:");
        russian.put("The number of won by round stickers:", "Выиграно наклеек за раунд:");

        // Achievements: titles, then descriptions.
        russian.put("Your achievements", "Ваши достижения");
        russian.put("Progress", "Прогресс");
        russian.put("Toys", "Фигурки");
        russian.put("Collect 50 stickers", "Соберите 50 наклеек");
        russian.put("Collect 100 stickers", "Соберите 100 наклеек");
        russian.put("Collect 200 stickers", "Соберите 200 наклеек");
        russian.put("Collect 300 stickers", "Соберите 300 наклеек");
        russian.put("Collect 400 stickers", "Соберите 400 наклеек");
        russian.put("Collect all stickers in the game", "Соберите все наклейки в игре");
        russian.put("Get 5 stickers with one hit", "Выбейте 5 наклеек одним ударом");
        russian.put("Get 7 stickers with one hit", "Выбейте 7 наклеек одним ударом");
        russian.put("Get 10 stickers with one hit", "Выбейте 10 наклеек одним ударом");
        russian.put("Get 14 stickers with one hit", "Выбейте 14 наклеек одним ударом");
        russian.put("Smash all stickers in the round", "Выбейте все наклейки за раунд");
        russian.put("Smash all stickers with one hit", "Выбейте все наклейки одним ударом");
        russian.put("Collect all kinder toys", "Соберите все фигурки kinder surprise");
        russian.put("Open all boxes", "Откройте все ящики");

        // Descriptions, fourteen of them, listed in the same order as the fourteen titles above.
        russian.put("Collect 50 stickers during game", "Соберите 50 наклеек за время игры");
        russian.put("Collect 100 stickers during game", "Соберите 100 наклеек за время игры");
        russian.put("Collect 200 stickers during game", "Соберите 200 наклеек за время игры");
        russian.put("Collect 300 stickers during game", "Соберите 300 наклеек за время игры");
        russian.put("Collect 400 stickers during game", "Соберите 400 наклеек за время игры");
        russian.put("Collect all stickers during game", "Соберите все наклейки за время игры");
        russian.put("Get 5 stickers at game desk with one hit", "Выбейте 5 наклеек на игровом столе одним ударом");
        russian.put("Get 7 stickers at game desk with one hit", "Выбейте 7 наклеек на игровом столе одним ударом");
        russian.put("Get 10 stickers at game desk with one hit", "Выбейте 10 наклеек на игровом столе одним ударом");
        russian.put("Get 14 stickers at game desk with one hit", "Выбейте 14 наклеек на игровом столе одним ударом");
        russian.put("Hit all stickers at game desk during one round", "Выбейте все наклейки на игровом столе за один раунд");
        russian.put("Hit all stickers at game desk by one hit", "Выбейте все наклейки на игровом столе одним ударом");
        russian.put("Collect all kinder toys during game", "Соберите все фигурки kinder surprise за время игры");
        russian.put("Open all boxes during game", "Откройте все ящики за время игры");
    }

    /**
     * Returns the one instance; there is no setter for it, so every caller shares its language and
     * table.
     */
    public static Localize getInstance() {
        return instance;
    }

    /**
     * English until setLanguage is called.
     */
    public Language getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * Not checked: null is stored as is, and localized then treats it like en, returning every key
     * unchanged.
     */
    public void setLanguage(Language language) {
        currentLanguage = language;
    }

    /**
     * Returns the key itself in English, and its Russian text in Russian. A key with no entry,
     * "" among them, comes back unchanged.
     */
    public String localized(String key) {
        // Anything but ru, null included, skips the map; for example, in en localized("Save")
        // returns "Save".
        if (currentLanguage != Language.ru) {
            return key;
        }
        // In ru, "Save" maps to its Russian entry, while "Save " with a trailing space has none
        // and comes back as "Save "; HashMap also allows a null key, so localized(null) returns
        // null.
        String text = russian.get(key);
        return (text != null) ? text : key;
    }
}
