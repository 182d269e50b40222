/*
 * Keeps one lazily created shared instance that holds the phrase being built and the last
 * generated fractal composition, and forwards the window's actions to them. Creating a new
 * composition must come first. Every other operation checks its field for null and returns false
 * instead of acting, and the window turns that into a console prompt.
 */
package fractal;

import jm.music.tools.Mod;
import jm.util.View;

/**
 * Esta classe é a classe principal do programa. Todas as operações de criação
* de nova composição, gerar nova composição, mostrar o construtor, etc devem
* ser feitas através de uma instância desta classe
 */
public class Principal {
    
    private static Principal instance;
    private Construtor construtor;
    private ComposicaoFractal composicaoFractal;  
    
    private Principal() {
        
    }
    
    public static Principal getInstance() {
        // It is not synchronized. The window reaches it only from actionPerformed, which runs on
        // Swing's event thread.
        if ( instance == null )
            instance = new Principal();
            
        return instance;
    }
    
    public void criarNovaComposicao() {
        // Only the phrase is replaced with an empty one. A previously generated fractal stays in
        // place, so it can still be shown or have its compression changed.
        construtor = new Construtor();
    }

    public boolean adicionarNota( int pitch, double valorRitmico, double duracao ) {
        if ( construtor != null ) {
            construtor.adicionarNota( pitch, valorRitmico, duracao );
            return true;
        } else {
            return false;
        }        
    }
    
    public boolean gerarComposicaoFractal( int iteracoes, boolean comprimir ) {
        if ( construtor != null ) {
            composicaoFractal = new ComposicaoFractal( construtor, iteracoes, comprimir );
            return true;
        } else {
            return false;
        }
    }
    
    public boolean mostrarComposicao() {
        if ( composicaoFractal != null ) {
            View.show( composicaoFractal.getComposicao() );
            return true;
        } else {
            return false;
        }
    }
    
    public boolean mostraConstrutor() {
        if ( construtor != null ) {
            View.show( construtor );
            return true;
        } else {
            return false;
        }        
    }
    
    public boolean repetirConstrutor() {
        if ( construtor != null ) {
            // The phrase is modified in place, so the repeated notes become part of the seed for
            // later generations.
            Mod.repeat( construtor );
            return true;
        } else {
            return false;
        }
    }
    
    public boolean comprimirIntervalos( boolean value ) {
        if ( composicaoFractal != null ) {
            // Changes compression on the existing composition without generating a new one.
            composicaoFractal.setComprimir( value );
            return true;
        } else {
            return false;
        }
    }
    
    public ComposicaoFractal getComposicaoFractal() {
        return this.composicaoFractal;
    }

}
