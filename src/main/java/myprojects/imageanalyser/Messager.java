package myprojects.imageanalyser;

import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.event.MessageCountEvent;
import javax.mail.event.MessageCountListener;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A Messager is a tread who send email and SMS messages to a
 * smtp mail box or to a smtp<->sms gateway. 
 */
class Messager implements Runnable, MessageCountListener
{
    
   
    class messageUnity 
    {
        
    };
    



// Properties
    private String host = Settings.getProperty("smtp");
    private String hostPop3 = Settings.getProperty("pop");
    private String username = Settings.getProperty("user");
    private String password = Settings.getProperty("password");
    
    private Session session =null;
    private Store store = null;
    public boolean isConnected = false;
    private Vector messageList = new Vector();

/**
 * Constructs a messager and connects it to the mail server.
 */
    public Messager()
    {

        this.connectMailServer();
        
    }

/**
 * Opens a mail session and checks the POP3 connection.
 */
    public void connectMailServer()
    {
        try{ 
            
                Properties props = System.getProperties();
                props.put("mail.smtp.host", host);
                props.put("user", username);
                props.put("password", password);
                session = Session.getDefaultInstance(props, null);
                session.setDebug(false);
                store = session.getStore("pop3");
                store.connect(hostPop3, username, password);
                store.close();
                System.out.print("Info message: mail server connection OK ...");
                isConnected = true;
            }
            catch (Exception mex) 
            {
                System.out.print("### Exception: "+mex.getMessage());
                isConnected = false;
            }
    }

/**
 * run this thread
 */
    public void run()
    {
        while (true)
        {
            if(!messageList.isEmpty())
            {
                sendMessage((MessageUnity)messageList.remove(0));
            } 
            else
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ie)
                {
                    System.out.println("### Error on sleep(...)"+ie);
                }
                
            }
            
        }
    }

/**
 * Queues a message to be sent by this thread.
 */
    public void setMessage(MessageUnity mu)
    {
        messageList.add(mu);
    }

    public Store getStore()
    {
        return store;
    }
    
/**
 * Sends the message according to its type.
 * @return true if the message have been sent
 */
    public boolean sendMessage(MessageUnity mu)
    {
        boolean ok = false;
        if(mu instanceof MessageEmail)
        {
            ok = sendMessage((MessageEmail)mu);
        }
        else if(mu instanceof MessageSMS)
        {
            ok = sendMessage((MessageSMS)mu);
        }
        else if(mu instanceof MessageMMS)
        {
            ok = sendMMS((MessageMMS)mu);
        }
        return ok;
    }


/**
 * Sends an email with the detected image attached.
 * @return true if the message have been sent
 */
    public boolean sendMessage(MessageEmail mail)
    {
              
        String filefrom = Settings.getProperty("from");
        String fileto = Settings.getProperty("to");
        String filesubject = ToolBox.getFullDateInv(mail.getDate())+"  "+Settings.getProperty("subject");
        String fileBody = "A motion have been detected on camera :"+
                          Settings.getProperty("cam-label")+
                          "\n"+
                          "\n"+
                          "Date:"+ToolBox.getSimpleDate(mail.getDate())+"\n"+
                          "Time:"+ToolBox.getSimpleTime(mail.getDate())+"\n"
                          ;
        String filefileAttach = "fileimgJpeg.jpg";
                                 
           
        try 
        {
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(filefrom));
            InternetAddress[] address = 
                ToolBox.getInternetAddressFromString(fileto);
            msg.setRecipients(Message.RecipientType.TO, address);
            // setting subject
            msg.setSubject(filesubject);
            // setting body message
            MimeBodyPart body = new MimeBodyPart();
            body.setText(fileBody);
            // setting attachement
            MimeBodyPart attach1 = new MimeBodyPart();
            attach1.setDataHandler(new DataHandler(new DataSourceImage(mail.getImage())));
            attach1.setFileName(filefileAttach); 
            //Create a container for the message
            Multipart multipart = new MimeMultipart();
            // add message part
            multipart.addBodyPart(body);
            // add attach part
            multipart.addBodyPart(attach1);
            // Setting the Multipart object as content
            msg.setContent(multipart);
            // sending message
            Transport.send(msg);
        }
        catch (Exception mex) 
        {
            System.out.print("### Exception: "+mex.getMessage());
            return false;
        }
        return true;
    }

/**
 * Sends an email to the SMS gateway whose body holds the account,
 * the origin and one line per mobile number.
 * @return true if the message have been sent
 */
    public boolean sendMessage(MessageSMS sms)
    {
        
        /*
         * Body format:
         * ACCOUNT=<account>
         * PASSWORD=<password>
         * ORIGIN=<origin, at most 11 characters>
         * <mobile> <message> <date>
         */
        
        String sendACCOUNT = Settings.getProperty("sms-account");
        String sendPASSWORD = Settings.getProperty("sms-password");

        String sendORIGIN = Settings.getProperty("sms-origin");
        if(sendORIGIN.length()>11)
        {
            sendORIGIN = Settings.getProperty("sms-origin").substring(0, 11);
        }
        String message = Settings.getProperty("sms-message");

        String recipient = Settings.getProperty("sms-mobile");
        
        String fullDate =ToolBox.getFullDate(sms.getDate());
        String[] listRecipient = ToolBox.getlistFromString(recipient);
        StringBuffer all = new StringBuffer();
        for(int i=0;i<listRecipient.length;i++)
        {
            all.append(listRecipient[i]+" "+message+" "+fullDate+"\n");
                        
        }
        
                                                                                                                  
        String fileFrom = Settings.getProperty("from");
        String fileTo = Settings.getProperty("sms-gateway");
        String filesubject = "none";
        String fileBody = "ACCOUNT="+sendACCOUNT+"\n"+
                          "PASSWORD="+sendPASSWORD+"\n"+
                          "ORIGIN="+sendORIGIN+"\n"+
                          all
                          ;
           
        try 
        {
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(fileFrom));
            InternetAddress[] address = {new InternetAddress(fileTo)};
            msg.setRecipients(Message.RecipientType.TO, address);
            // setting subject
            msg.setSubject(filesubject);
            // setting body message
            msg.setText(fileBody);
            // sending message
            Transport.send(msg);
        }
        catch (Exception mex) 
        {
            System.out.print("### Exception: "+mex.getMessage());
            return false;
        }
        return true;
    }

/**
 * MMS sending is not supported.
 * @return always false
 */
    public boolean sendMMS(MessageMMS mms)
    {
        return false;
    }
    
    
    public void messagesAdded(MessageCountEvent e)
    {
        System.out.println();
        System.out.println("*****************************************");
        System.out.println("You have got a new mail !!");
        System.out.println("*****************************************");
    }

    public void messagesRemoved(MessageCountEvent e)
    {
    }
    
    
    
    
    
/**
 * This method create and send email with an attached image
 */
    public void sendMail2(BufferedImage BI)
    {
        
        MimeBodyPart bp ;
        
            try 
            {
                // Create data source for the image
                bp = new MimeBodyPart();
                bp.setDataHandler(new DataHandler(new DataSourceImage(BI)));
                bp.setHeader("Content-Type", "image/jpeg");
                bp.setHeader("Content-Disposition", "attachment");
                bp.setFileName("image_from_cam_live.jpeg");    
                //end attached image    
                
                String filefrom = Settings.getProperty("from");
                String fileto = Settings.getProperty("to");
                String shost = Settings.getProperty("smtp");
                String spophost = Settings.getProperty("pop");
                String susername = Settings.getProperty("user");
                String spassword = Settings.getProperty("password");
                String filesubject = Settings.getProperty("subject");
                String filefileBody = "Sending a file.\n";
                String filefileAttach = "fileimgJpeg";
           
        
                // Create some properties for establishing a mail session
                Properties properties = System.getProperties();
                properties.put("mail.smtp.host", shost);
                properties.put("user", susername);
                properties.put("password", spassword);
                 
                // Get a mail session
                Session session = Session.getDefaultInstance(properties, null);
                session.setDebug(false);
                // Get a Store object
                Store store = session.getStore("pop3");
                store.connect(spophost, susername, spassword);
//
// Create a message to send
//
                MimeMessage msg = new MimeMessage(session);
                msg.setFrom(new InternetAddress(filefrom));
                InternetAddress[] address = {new InternetAddress(fileto)};
                msg.setRecipients(Message.RecipientType.TO, address);
                msg.setSubject(filesubject);
                // Setting the Multipart object as content
               
                Multipart multipart = new MimeMultipart();
                multipart.addBodyPart(bp);
                
                msg.setContent(multipart);
                Transport.send(msg);

                store.close();
            }
            catch (Exception mex) 
            {
                System.out.println("###"+mex.getMessage());
            }
        }
    
 

}
