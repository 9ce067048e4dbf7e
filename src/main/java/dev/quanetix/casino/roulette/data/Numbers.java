package dev.quanetix.casino.roulette.data;

public enum Numbers {
    ZERO(0, "green", 0, 0),
    THIRTY_TWO(32, "red", 2 ,3),
    FIFTEEN(15, "black", 1,2),
    NINETEEN(19, "red", 3,2),
    FOUR(4, "black", 3, 1),
    TWENTY_ONE(21, "red", 1,2),
    TWO(2, "black", 2,1),
    TWENTY_FIVE(25, "red", 3,3),
    SEVENTEEN(17,"black",2,2),
    THIRTY_FOUR(34, "red", 3,3),
    SIX(6, "black", 1,1),
    TWENTY_SEVEN(27, "red", 1,3),
    THIRTEEN(13, "black", 3,2),
    THIRTY_SIX(36,"red",1,3),
    ELEVEN(11, "black", 2,1),
    THIRTY(30, "red",1,3),
    EIGHT(8, "black",2,1),
    TWENTY_THREE(23,"red",2,2),
    TEN(10,"black",3,1),
    FIVE(5,"red",2,1),
    TWENTY_FOUR(24, "black",1,2),
    SIXTEEN(16,"red",3,2),
    THIRTY_THREE(33,"black",1,3),
    ONE(1, "red", 3,1),
    TWENTY(20,"black",2,2),
    FOURTEEN(14, "red", 2,2),
    THIRTY_ONE(31, "black",3,3),
    NINE(9,"red",1,1),
    TWENTY_TWO(22,"black",3,2),
    EIGHTEEN(18,"red",1,2),
    TWENTY_NINE(29, "black", 2,3),
    SEVEN(7,"red",3,1),
    TWENTY_EIGHT(28,"black",3,3),
    TWELVE(12,"red",1,1),
    THIRTY_FIVE(35, "black",2,3),
    THREE(3, "red",1,1),
    TWENTY_SIX(26, "black",2,3);


    private int number;
    private String color;
    private int line;
    private int slot;
    private Numbers(int number, String color, int line, int slot) {
        this.number = number;
        this.color = color;
        this.line = line;
        this.slot = slot;
    }

    /**
     * Looks up by declaration ordinal, not pocket number: getIndex(2) is FIFTEEN, and out-of-range
     * indexes return null.
     */
    public static Numbers getIndex(int index) {
        if(index < 0 || index >= Numbers.values().length) {
            return null;
        }

        return Numbers.values()[index];
    }

    public int getNumber() {
        return this.number;
    }

    public String getColor() {
        return this.color;
    }

    public int getLine() {
        return  this.line;
    }

    public int getSlot() {
        return this.slot;
    }

}
