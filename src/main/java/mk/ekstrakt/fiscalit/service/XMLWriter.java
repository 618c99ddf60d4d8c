/*
 * Builds XML in memory as a tree of Node objects and serializes it on flush. Writes target the
 * active node: starting an element appends it there and pushes the parent onto stack, and ending
 * pops back. An element started with no active node becomes root. Text is stored and printed
 * verbatim with no escaping, and attributes come out in HashMap order. flush returns the
 * declaration, an optional DOCTYPE and the tree, and leaves root active for later writes.
 */
package mk.ekstrakt.fiscalit.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class XMLWriter{
    //xml encoding
    public String encoding="UTF-8";
    //xml version - don't change
    public String version="1.0";
    //formatting: indented - human readable, none - one liner
    public String formatting="indented";
    //char used for indentation
    public String indentChar="\t";
    //number of indent chars
    public int indentation=1;
    //new line char (default: \n)
    public String newLine="\n";
    //if true, empty elements are written with an explicit end tag instead of self-closing
    public boolean canonical=false;

    /**
     * Ancestors of the active node, nearest on top.
     */
    private Stack<Node> stack=new Stack<Node>();
    private String doctype=null;
    private Node active=null;
    private Node root=null;

    public XMLWriter(String encoding){
        this.encoding=encoding;
    }


    /**
     * Drops the previous tree so the next element becomes a new root; the new stack replaces the
     * one close sets to null.
     */
    public void writeStartDocument(){
        close();
        stack=new Stack<Node>();
    }

    /**
     * A later writeStartElement then nests directly under root.
     */
    public void writeEndDocument(){
        active=root;
        stack=new Stack<Node>();
    }

    public void writeDocType(String dt){
        doctype=dt;
    }

    /**
     * Null or empty ns keeps the bare name; otherwise ("Body","soapenv") becomes "soapenv:Body".
     * No xmlns is declared here.
     */
    public void writeStartElement(String name, String ns){
        // process namespace
        name=(ns==null || "".equals(ns)) ? name : ns+":"+name;

        Node node=new Node(name);
        if(active!=null){
            active.c.add(node);
            stack.push(active);
        }else{
            root=node;
        }
        active=node;
    }

    public void writeStartElement(String name){
        writeStartElement(name, null);
    }

    public void writeEndElement(){
        // Ending with an empty stack leaves root active rather than null.
        active=(stack.size()>0) ? stack.pop() : root;
    }

    /**
     * Ignored before any element is started; a repeated name overwrites the earlier value.
     */
    public void writeAttributeString(String name, String value){
        if(active!=null)
            active.a.put(name, value);
    }

    public void writeString(String text){
        if(active!=null)
            active.c.add(text);
    }

    public void writeElementString(String name, String text, String ns){
        writeStartElement(name, ns);
        writeString(text);
        writeEndElement();
    }

    public void writeElementString(String name, String text){
        writeElementString(name, text, null);
    }

    public void writeCDATA(String text){
        writeString("<![CDATA["+text+"]]>");
    }

    public void writeComment(String text){
        writeString("<!-- "+text+" -->");
    }

    /**
     * The tree is not cleared, so each call returns everything written so far. With formatting
     * 'none', chr stays empty and entries are joined with no separator into one line.
     */
    public String flush(){
        writeEndDocument();
        // Copied so the countdown below does not consume the field.
        int indentation=this.indentation;
        boolean formatting= "indented".equalsIgnoreCase(this.formatting) ? true : false;
        String chr="";

        String indent="";
        String tmp="<?xml version=\""+version+"\" encoding=\""+encoding+"\" ?>";
        List<String> buffer=new ArrayList<String>();
        buffer.add(tmp);
        if(doctype!=null && root!=null){
            buffer.add("<!DOCTYPE "+root.n+" "+doctype+">");
        }
        if(formatting){
            while(indentation-->0){
                chr=chr+indentChar;
            }
        }
        if(canonical){
            if(root!=null) formatCanonical(root, indent, chr, buffer);
        }else{
            if(root!=null) format(root, indent, chr, buffer);
        }
        return implode((formatting ? newLine : ""), buffer);
    }

    public void close(){
        if(root!=null) clean(root);
        root=active=null;
        stack=null;
    }

    /**
     * Visits children from last to first, recursing into nodes, then nulls this node's fields.
     */
    private void clean(Node node){
        int l;
        for(int m=node.c.size();m>0;m=l){
            l=m-1;
            if(node.c.get(l) instanceof Node) clean((Node) node.c.get(l));
        }
        node.n=null;
        node.a=null;
        node.c=null;
    }

    /**
     * A node with no children self-closes, and one with a single text child is printed inline as
     * <a>text</a>. Otherwise each child gets its own entries one level deeper, and the end tag
     * goes on its own line. Zaglavlje with two text elements thus yields four entries.
     */
    private void format(Node node, String indent, String chr, List<String> buffer){
        int c=0;
        String xml=indent+"<"+node.n;
        int nc=node.c.size();
        for(String key:node.a.keySet()){
            xml+=" "+key+"=\""+node.a.get(key)+"\"";
        }
        xml+=(nc>0) ? ">" : "/>";
        buffer.add(xml);
        if(nc>0){
            while(true){
                Object value=node.c.get(c++);
                if(value instanceof String){
                    if(nc==1){
                        String tmpStr = buffer.remove(buffer.size()-1);
                        buffer.add(tmpStr+value+"</"+node.n+">");
                        return;
                    }else{
                        buffer.add(indent+chr+value);
                    }
                }else if(value instanceof Node){
                    format((Node)value, indent+chr, chr, buffer);
                }
                if(!(c<nc)){
                    buffer.add(indent+"</"+node.n+">");
                    return;
                }
            }
        }
    }

    /**
     * Same layout as format, except a start tag never self-closes.
     */
    private void formatCanonical(Node node, String indent, String chr, List<String> buffer){
        int c=0;
        String xml=indent+"<"+node.n;
        int nc=node.c.size();
        for(String key:node.a.keySet()){
            xml+=" "+key+"=\""+node.a.get(key)+"\"";
        }
        xml+=">";
        buffer.add(xml);
        if(nc>0){
            while(true){
                Object value=node.c.get(c++);
                if(value instanceof String){
                    if(nc==1){
                        String tmpStr = buffer.remove(buffer.size()-1);
                        buffer.add(tmpStr+value+"</"+node.n+">");
                        return;
                    }else{
                        buffer.add(indent+chr+value);
                    }
                }else if(value instanceof Node){
                    formatCanonical((Node)value, indent+chr, chr, buffer);
                }
                if(!(c<nc)){
                    buffer.add(indent+"</"+node.n+">");
                    return;
                }
            }
        }
        // Reached only for elements without children, since the loop returns in every other case.
        // The end tag goes on the start tag's line, so the element stays empty when indented.
        buffer.add(buffer.remove(buffer.size()-1)+"</"+node.n+">");
    }

    /**
     * Puts the separator between entries but not after the last; a null or empty list gives an
     * empty string.
     */
    private static String implode(String separator, List<String> input){
        if(input!=null && input.size()>0){
            StringBuilder sb=new StringBuilder();
            for(int i=0;i<input.size();i++){
                sb.append(input.get(i));
                if(i!=input.size()-1){
                    sb.append(separator);
                }
            }
            return sb.toString();
        }else{
            return "";
        }
    }

    /**
     * n is the element name, a its attributes, and c its children: Strings and Nodes in the order
     * written.
     */
    private class Node{
        public String n;
        public HashMap<String, String> a=new HashMap<String, String>();
        public List<Object> c=new ArrayList<Object>();

        public Node(String name){
            n=name;
        }
    }


}
