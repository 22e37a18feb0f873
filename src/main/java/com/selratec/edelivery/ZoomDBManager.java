/*
 * Wraps one named MIDP RecordStore that holds string records. The constructor only stores the name
 * and, if asked, deletes the existing store. openDB must succeed before insert, get or delete do
 * any work, since each checks the opened flag first. Strings are stored with the platform's
 * default encoding and decoded the same way. Failures are printed and reported as false or as an
 * empty string.
 */
package com.selratec.edelivery;

import javax.microedition.rms.RecordStore;

public class ZoomDBManager {
    String NAME="";
    RecordStore rs;
    boolean opened=false;

    public ZoomDBManager(String name, boolean erase)
    {
        NAME = name;

        // Deleting a store that does not exist throws; the exception is caught and printed, and
        // construction goes on.
        if(erase)
        {
            try
            {
                  // remove the RecordStore
                  RecordStore.deleteRecordStore(NAME);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        
    }

    public boolean openDB() 
    {

        try
        {
            // Passing true creates the store if it does not exist yet.
            rs = RecordStore.openRecordStore(NAME,true);
            opened=true;
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean closeDB()
    {
        try
        {
            // Calling this before a successful openDB leaves rs null; the resulting exception is
            // caught and the method returns false.
            rs.closeRecordStore();
            opened=false;
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }

    }


    public boolean insertRegistro (String registro)
    {
        int aux=0,aux2=0;

        // When the store is not open nothing is written, yet the method still returns true.
        if(opened)
        {

            // add a new record
            byte[] value = registro.getBytes();

            try
            {

                    System.out.println("HERE");
                    // The next ID is read before addRecord so the new record can be read back by
                    // that ID right after it is added.
                    aux2 = rs.getNextRecordID();
                    System.out.println("HERE2");
                    System.out.println(value);
                    aux = rs.addRecord(value,0,value.length);
                    System.out.println("HERE3");

                    byte[] aux3 = rs.getRecord(aux2);
                    System.out.println(aux3);
                    System.out.println("HERE4");
                    System.out.println(new String(aux3,0,aux3.length));
                    System.out.println("HERE5");
            }
            catch(Exception e)
            {
               e.printStackTrace();
               return false;
            }

        }

        return true;
    }

    /**
     * Returns "" when the store is closed, the ID does not exist or reading fails, so those cases
     * look the same as an empty record.
     */
    public String getRegistro(int id)
    {
        if(opened)
        {


            try
            {
                // retrieve the record with the given id
                System.out.println("NEXT ID: "+rs.getNextRecordID());
                // MIDP returns null for a record with no data; value.length then throws, and the
                // catch turns that into "".
                byte[] value = rs.getRecord(id);
                return new String(value,0,value.length);
            }
            catch(Exception e)
            {
                e.printStackTrace();

            }
        }

        return "";

    }

    /**
     * Like insert, this returns true without doing anything when the store is not open.
     */
    public boolean deleteRegistro(int id)
    {

        if(opened)
        {
            try
            {
                rs.deleteRecord(id);
            }
            catch(Exception e)
            {
               e.printStackTrace();
               return false;
            }

        }

        return true;
    }


    // Searching is not implemented; always returns -1
    public int searchRegistro(String piece)
    {


        return -1;
    }
    
}
