package com.aldelin.custom.processmodules;

 /**
 * The <code>HistogramBin</code> used by {code}Histogram {code} to store bin data calculations.
 */
public class HistogramBin {
    private double min = 0;
    private double max = 0;
    private double itemCount = 0;
    private double percentage = 0;
    private double probability = 0;

    public HistogramBin(double minIN, double maxIN, double itemCountIN) {
        min = minIN;
        max = maxIN;
        itemCount = itemCountIN;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getItemCount() {
        return itemCount;
    }

    public void setItemCount(double itemCount) {
        this.itemCount = itemCount;
    }

    public double getPercentage() {
        return percentage;
    }
    
    public double getProbability() {
        return probability;
    }


    //return success, low value, high value
    public int addItem(double item) {
        // Both ends are inclusive, so a value equal to a shared edge is counted by the first bin
        // that checks it.
        if (item > max)
            return Histogram.HIGH;
        else if (item < min)
            return Histogram.LOW;
        
        itemCount++;
        return Histogram.SUCCESS;
    }

    /**
     * Will add the item to the bin no matter what.  Not pretty but necessary to fill-in the miscellaneous 
     * holes in the bins created by Histogram
     * @param item
     */
    public void addItemByForce(double item) {
        // The item is ignored; only the count goes up.
        itemCount++;
    }

    public void calculatePercentageofWhole(double totalItemCount) {
        // With 3 of 12 items, probability is 0.25 and percentage is 25. A total of 0 gives NaN or
        // Infinity, because double division does not throw.
        probability = itemCount / totalItemCount;
        percentage = probability * 100; //get the number out of 100 bucket 
    }
    
    public String toString(){
       return "Bin min=" + min + " bin max=" + max + " bin item count=" + itemCount;
    }
    
}
