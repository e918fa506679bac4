/*
 * Logs to standard output each JAX-WS logical-handler callback on the binding it is attached to,
 * prefixing every line with a settable name. handleMessage prints whether the message is outbound
 * or inbound and then passes the context to dumpMsg. dumpMsg takes the payload Source and prints
 * it as XML text built by getSourceAsString. handleMessage and handleFault both return true, so
 * this handler never stops the chain.
 */
package com.lanbemex.ws.utileria;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.LogicalMessage;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

public class ClientLogicalHandlerBase implements LogicalHandler<LogicalMessageContext>
{
  /**
   * Stays null until setHandlerName is called; string concatenation then prints the word null in
   * every log line.
   */
  private String handlerName = null;

  public ClientLogicalHandlerBase()
  {
  }

  public void setHandlerName(String h)
  {
    this.handlerName = h;
  }
  public String getHandlerName(){
    return this.handlerName;
  }


  @PostConstruct
  public void myInit()
  {
    System.out.println("------------------------------------");
    System.out.println("in "+this.handlerName+":myInit");
    System.out.println("exiting "+this.handlerName+":myInit");
    System.out.println("------------------------------------");
  }

  @PreDestroy
  public void myDestroy()
  {
    System.out.println("------------------------------------");
    System.out.println("in "+this.handlerName+":myDestroy");
    System.out.println("exiting "+this.handlerName+":myDestroy");
    System.out.println("------------------------------------");
  }


  public boolean handleMessage(LogicalMessageContext context)
  {
    System.out.println("------------------------------------");
    System.out.println("in "+this.handlerName+":handleMessage");

    // The property is true for a request being sent and false for a reply being received; unboxing
    // throws NullPointerException if the context lacks it.
    boolean direction = (Boolean)context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
    if(direction)
    {
      System.out.println("direction = outbound");
    }
    else
    {
      System.out.println("direction = inbound");
    }

    dumpMsg(context);

    System.out.println("exiting "+this.handlerName+":handleMessage");
    System.out.println("------------------------------------");
    // Returning true lets the runtime pass the message on to the next handler or to the transport.
    return true;
  }


  public void close(MessageContext context)
  {
    System.out.println("------------------------------------");
    System.out.println("in "+this.handlerName+":close");
    System.out.println("exiting "+this.handlerName+":close");
    System.out.println("------------------------------------");
  }

  /**
   * Only logs entry and exit; the fault payload is not printed.
   */
  public boolean handleFault(LogicalMessageContext context)
  {
    System.out.println("------------------------------------");
    System.out.println("in "+this.handlerName+":handleFault");
    System.out.println("exiting "+this.handlerName+":handleFault");
    System.out.println("------------------------------------");
    return true;
  }


  /**
   * Any exception, including a failed cast when the context is not a LogicalMessageContext or an
   * error while transforming, is printed and swallowed, so logging cannot abort the call.
   */
  public void dumpMsg(MessageContext context)
  {
    try
    {

      LogicalMessageContext lmc = (LogicalMessageContext)context;

      LogicalMessage lm = lmc.getMessage();

      if (lm != null)
      {
        Source source = lm.getPayload();

        if (source != null)
        {
          System.out.println("MSG="+getSourceAsString(source));
        }
        else
        {
          System.out.println("No message payload was present");
        }
      }
      else
      {
        System.out.println("No message was present");
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  public String getSourceAsString(Source s) throws Exception
  {
    // A Transformer created without a stylesheet copies its input unchanged, here written as XML
    // with no declaration header.
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
    OutputStream out = new ByteArrayOutputStream();
    StreamResult streamResult = new StreamResult();
    streamResult.setOutputStream(out);
    transformer.transform(s, streamResult);
    // The bytes in the ByteArrayOutputStream are turned into text with the platform default
    // charset.
    return streamResult.getOutputStream().toString();
  }

}
