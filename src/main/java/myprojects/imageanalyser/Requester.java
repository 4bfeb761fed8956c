package myprojects.imageanalyser;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Store;
import javax.mail.search.SubjectTerm;

/**
 * A Requester is a thread that checks the POP3 inbox for messages
 * with the request subject and records that an email was requested.
 */
class Requester implements Runnable
{

// Properties
    private String hostPop3 = Settings.getProperty("pop");
    /**
     * These are read once, when the object is built. Later changes to the settings do not reach
     * this instance.
     */
    private String username = Settings.getProperty("user");
    private String password = Settings.getProperty("password");
    private Store store = null;
    public boolean isConnected = false;
    private boolean emailRequested = false;
    private boolean mmsRequested = false;


/**
 * Constructs a requester using the store of a connected messager.
 */
    public Requester(Messager msg)
    {
       // Without a connected messager the requester stays inactive and run returns at once.
       if(!msg.isConnected)
       {
           this.isConnected = false;
           return;
       }
       this.isConnected = true;
       
       this.store = msg.getStore();
        
    }

/**
 * run this thread
 */
    public void run() 
    {
        if(!this.isConnected)
        {
            return;
        }
        try
        {
            // Polls only while the request alarm is on. Otherwise it looks again every 10 s to see
            // whether the alarm was switched on.
            while(true)
            {
                if(Settings.getRequestAlarm())
                {   
                    this.checkEmailMessage();
                    // A req-check-second of 30 gives a wait of 30000 ms between checks.
                    Integer checkSecond = Settings.getPropertyInteger("req-check-second");
                    // 120 s, as the Request settings dialog shows, while none is saved
                    Thread.sleep(1000*(checkSecond != null ? checkSecond.intValue() : 120));
                }
                else
                {
                    Thread.sleep(10000);
                }
            }
        } 
        catch (Exception mex)
        {
            // Any exception, including an interrupt during sleep, ends the thread for good and
            // leaves isConnected false.
            System.out.print("### Exception: "+mex.getMessage());
            //
            // close the store
            //
            try
            {
                 if(store.isConnected())
                 {
                     store.close();
                 }
            }
            catch (Exception mex2) 
            {
                System.out.print("### Exception: "+mex2.getMessage());
            }
            this.isConnected = false;
            return;
        }
    }


/**
 * Deletes the inbox messages with the request subject and flags a request if any were found.
 */
    private void checkEmailMessage()
    {
        
        try 
        {
            // connect store
            if(!store.isConnected())
            {
                // Each check reconnects first, because the store is closed again at the end of
                // every check.
                store.connect(hostPop3, username, password);
            }
            // open INBOX mail box
            Folder inbox = store.getFolder("INBOX");
            if (inbox != null)
            {
                // open from INBOX
                if (!inbox.isOpen()) inbox.open(Folder.READ_WRITE);
                // search message by subject
                String filesubject = Settings.getProperty("req-subject");
                Message myMessage[] = null;
                // SubjectTerm matches subjects that contain req-subject, ignoring case. The
                // matches are flagged deleted and purged by close(true), so each request mail
                // counts only once.
                myMessage = inbox.search(new SubjectTerm(filesubject));
                // for each message delete it
                for(int i=0;i<myMessage.length;i++)
                {
                    // delete message
                    myMessage[i].setFlags(new Flags(Flags.Flag.DELETED), true);
                }
                if(myMessage.length>0 )
                {
                    // The flag stays set until resetEmailRequest is called. Several mails arriving
                    // before that count as a single request.
                    emailIsRequested();
                }
                // close mail box inbox
                inbox.close(true);
            }
            //close store
            this.store.close();
       
        }
        catch (Exception mex) 
        {
            System.out.print("### Exception: "+mex.getMessage());
            //
            // close the store
            //
            try
            {
                 if(store.isConnected())
                 {
                     store.close();
                 }
            }
            catch (Exception mex2) 
            {
                System.out.print("### Exception: "+mex2.getMessage());
            }
        }
       
    }


/**
 * this method set a new request
 */
    private void emailIsRequested()
    {
        this.emailRequested = true;
    }
  
/**
 * this method retur true is email are requested
 */
    public boolean isEmailRequested()
    {
        return this.emailRequested;
    }
  
/**
 * this method always returns false, mms requests are not supported
 */
    public boolean isMMSRequested()
    {
        return false;
    }
  
/**
 * this method allows to know if a email has been requested
 */
    private boolean getEmailRequest()
    {
        return this.emailRequested;
    }
    
/**
 * this method allows to reset email request
 */
    public void resetEmailRequest()
    {
        this.emailRequested = false;
    }

}
