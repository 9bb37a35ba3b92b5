/*
 * Growable list of primitive ints backed by an array that starts with 100 slots and doubles
 * whenever it fills.
 */
package com.aldetia.soundrecorder2;

public class IntArrayList {
    private int[] data = new int[100];
    private int size = 0;

    private void grow(){
        int[] temp = this.data;
        // Called only when size equals data.length, so size*2 doubles the capacity (for example,
        // 100 to 200), and the copy loop fits because the old length equals size.
        this.data = new int[size*2];

        for (int i = 0; i < temp.length; i++)
            this.data[i] = temp[i];
    }

    public void add(int item){
        if (data.length == size) {
            grow();
            // After growing, this recursive call takes the else branch and stores the item.
            add(item);
        }
        else { data[size] = item; size++; }
    }

    public void clear(){
        // Resets the backing array to 100 slots as well as setting size to 0.
        data = new int[100];
        size = 0;
    }

    public int get(int index){ return data[index]; }

    /**
     * Returns a copy trimmed to size, so changes to the result do not affect the list.
     */
    public int[] getData(){
        int[] temp = new int[size];
        for (int i = 0; i < size; i++) temp[i] = data[i];
        return temp;
    }

    public int size(){ return size; }
}
