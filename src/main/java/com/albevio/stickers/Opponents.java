/*
 * Holds static, process-wide state for four opponent slots: a place value and a display name for
 * each. Names are drawn lazily on the first getName call. They come from a Russian or English
 * pool, chosen by the current Localize language, and stay fixed afterwards because nothing here
 * resets them.
 */
package com.albevio.stickers;

import com.badlogic.gdx.math.MathUtils;
import com.albevio.stickers.manager.Localize;

import java.util.HashSet;
import java.util.Set;

public class Opponents {

    private static final String[] ALL_NAMES = new String[]{"Саша", "Женя", "Ваня", "Вася", "Андрей", "Стас", "Коля",
            "Федя", "Артем", "Артур", "Влад", "Никита", "Паша", "Леша", "Миша", "Сережа", "Богдан", "Игорь", "Даниил",
            "Матвей", "Руслан", "Вадим", "Максим", "Дима", "Денис", "Антон", "Илья", "Витя", "Надя", "Оля", "Вика",
            "Наташа", "Настя", "Алиса", "Аня", "Ира", "Инна", "Маша", "Люба", "Ксения", "Соня", "Вера", "Юля", "Тоня",
            "Таня", "Лера", "Лена", "Диана", "Жанна"};

    private static final String[] ALL_NAMES_EN = new String[]{"Michael", "Joshua", "Matthew", "Ethan", "Andrew", "Daniel"
            , "William", "Joseph", "Christopher", "Anthony", "Ryan", "Nicholas", "David", "Alexander", "Tyler", "James",
            "John", "Dylan", "Nathan", "Jonathan", "Brandon", "Samuel", "Christian", "Benjamin", "Emily", "Emma",
            "Madison", "Olivia", "Hannah", "Abigail", "Isabella", "Ashley", "Samantha", "Elizabeth", "Alexis", "Sarah",
            "Grace", "Alyssa", "Sophia", "Lauren", "Brianna", "Kayla", "Natalie", "Anna", "Jessica", "Taylor", "Chloe",
            "Hailey", "Ava"};

    /**
     * Indexed by opponent slot 0 to 3; any other index throws ArrayIndexOutOfBoundsException, as
     * do getName and setTurnPlace.
     */
    private static int[] turns = new int[4];
    private static String[] names;

    public static void setTurnPlace(int who, int place) {
        turns[who] = place;
    }

    public static int getTurnPlace(int who) {
        return turns[who];
    }

    public static String getName(int who) {
        if (names == null) {
            initNames();
        }
        return names[who];
    }

    private static void initNames() {
        Set<String> names = new HashSet<String>();
        String[] toAddNames = (Localize.getInstance().getCurrentLanguage() == Localize.Language.ru) ? ALL_NAMES
                : ALL_NAMES_EN;
        // Drawing into a set until it holds four entries yields four distinct names, because
        // duplicate random picks are absorbed; the pool needs at least four distinct entries for
        // this loop to end.
        while (names.size() < 4) {
            names.add(toAddNames[MathUtils.random(0, toAddNames.length - 1)]);
        }
        Opponents.names = new String[4];
        // Starts at -1 because of the pre-increment. The set's iteration order, not the draw
        // order, decides which slot gets which name.
        int i = -1;
        for (String name : names) {
            Opponents.names[++i] = name;
        }
    }
}
