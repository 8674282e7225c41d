package com.aldelin.custom.processmodules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
* The <code>KeyValue</code> stores a string key with a numeric value.
*/
public class KeyValue implements Comparable {

   private String key;
   private double value;

   /**
    * KeyValue Default Constructor
    */
   public KeyValue() {
      super();
   }

   /**
    * KeyValue Constructor
    * @param k String The key of this {@code KeyValue} entry
    * @param v double The value of this {@code KeyValue} entry
    */
   public KeyValue(String k, double v) {
      this.key = k;
      this.value = v;
   }

   /**
    * Gets the key of this {@code KeyValue} entry.
    * @return String The key
    */
   public String getKey() {
      return this.key;
   }

   /**
    * Puts the key of this {@code KeyValue} entry.
    * @param k String The key to put
    */
   public void putKey(String k) {
      this.key = k;
   }

   /**
    * Gets the value of this {@code KeyValue} entry.
    * @return double The value
    */
   public double getValue() {
      return this.value;
   }

   /**
    * Puts the value of this {@code KeyValue} entry.
    * @param v double The value to put
    */
   public void putValue(double v) {
      this.value = v;
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString() {
      return "Key: " + this.key + " | Value: " + this.value;
   }

    /* (non-javadoc)
     * Orders by key, ignoring case, in descending order.
     */
   public int compareTo(Object obj) {
       KeyValue kv = (KeyValue)obj;
       if ( !(kv instanceof KeyValue) )
           throw new ClassCastException("A KeyValue Object is expected.");
    
       return kv.getKey().compareToIgnoreCase(this.key);
    }
   
   /* (non-Javadoc)
    * Two KeyValue objects are equal if their Value is the same.
    */
   public boolean equals(Object obj) {
       // Only the value is compared, so "One"=10 equals "Two"=10.
       if ( !(obj instanceof KeyValue) )
           return false;
       KeyValue kv = (KeyValue)obj;    
       if( this.value == kv.getValue() )
           return true;
       return false;
   }

   /* (non-Javadoc)
    * Equal values give equal hash codes, 0.0 and -0.0 included.
    */
   public int hashCode() {
       return new Double(this.value == 0 ? 0 : this.value).hashCode();
   }
   
   /**
    * Comparator used to sort objects implementing {@code KeyValue} 
    * in ascending order per value.
    */
   public static Comparator AscValueComparator = new Comparator() {
   
       public int compare(Object keyValueOne, Object keyValueTwo) {
           int retVal = 0;
           
           // Equal values return 0, and so does NaN against any value, because both comparisons
           // are false.
           if ( keyValueOne instanceof KeyValue && keyValueTwo instanceof KeyValue ) {
               if ( ((KeyValue)keyValueOne).getValue() > ((KeyValue)keyValueTwo).getValue() ) retVal = 1;
               if ( ((KeyValue)keyValueOne).getValue() < ((KeyValue)keyValueTwo).getValue() ) retVal = -1;            
           } else {
               throw new ClassCastException("A KeyValue Object is expected");
           }
           
           return retVal;
       }
   }; 

   /**
    * Comparator used to sort objects implementing {@code KeyValue} 
    * in descending order per value.
    */   
   public static Comparator DescValueComparator = new Comparator() {
       
       public int compare(Object keyValueOne, Object keyValueTwo) {
           int retVal = 0;
           
           if ( keyValueOne instanceof KeyValue && keyValueTwo instanceof KeyValue ) {
               // The tests are reversed from AscValueComparator, so larger values sort first.
               if ( ((KeyValue)keyValueOne).getValue() < ((KeyValue)keyValueTwo).getValue() ) retVal = 1;
               if ( ((KeyValue)keyValueOne).getValue() > ((KeyValue)keyValueTwo).getValue() ) retVal = -1;            
           } else {
               throw new ClassCastException("A KeyValue Object is expected");
           }
           
           return retVal;
       }
   };

    
   // quick sort test
   public static void main(String []args) 
   {
       KeyValue valOne = new KeyValue();
       KeyValue valTwo = new KeyValue();
       KeyValue valThree = new KeyValue();
       valOne.putKey("One");
       valOne.putValue(12.0);
       valTwo.putKey("Two");
       valTwo.putValue(10.0);
       valThree.putKey("Three");
       valThree.putValue(10.0);
       
       ArrayList al = new ArrayList();
       al.add(valOne);
       al.add(valTwo);
       al.add(valThree);

       // Natural order sorts by key in descending order, ignoring case, so this prints Two, Three,
       // One.
       Collections.sort(al);    
       
       System.out.println(al);
   }
}
