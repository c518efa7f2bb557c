package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/** One drop-down menu entry: its label, its value and an optional extra key. */
public class DDMenu implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    public String name;
    public int id;
    protected String aux;

    public DDMenu(String name, int id) {
        this(name, null, id);
    }

    public DDMenu(String name, String aux, int id) {
        this.name = name;
        this.aux = aux;
        this.id = id;
    }

    public String getName() { return name; }
    public int getId() { return id; }
    public String getAux() { return aux; }
}
